package com.soltavel.scanbee.base;

/**
 * UI callbacks common to screens: loading dialog, re-login, refresh end and network error.
 */
public interface IBaseView {

    //显示loading 对话框
    void showLoading();

    //隐藏loading对话框
    void hideLoading();

    //重新登录
    void reLogin();

    //刷新结束
    void finishRefresh();

    //网络异常
    void showNetError();
}
