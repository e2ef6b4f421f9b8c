// Stand-in for SmartRefreshLayout's RefreshLayout interface (not served under this package): own code
// written from the callers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
