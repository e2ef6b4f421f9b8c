/*
 * Binds the row layout, name view and code view of a CountryAdapter.ViewHolderCountry from one
 * inflated country row and clears them in unbind. ButterKnife.bind in that holder's constructor
 * reaches this class.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class CountryAdapter$ViewHolderCountry_ViewBinding implements Unbinder {
  private CountryAdapter.ViewHolderCountry target;

  @UiThread
  public CountryAdapter$ViewHolderCountry_ViewBinding(CountryAdapter.ViewHolderCountry target,
      View source) {
    this.target = target;

    target.lvCountryLayout = Utils.findRequiredViewAsType(source, R.id.lv_country_layout, "field 'lvCountryLayout'", LinearLayout.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, R.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAdapter.ViewHolderCountry target = this.target;
    // target is nulled before the fields, so a second unbind finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvCountryLayout = null;
    target.tvCountryName = null;
    target.tvCountryCode = null;
  }
}
