/*
 * Binds the single title TextView of a CountryAdapter.ViewHolderTitle and clears it in unbind,
 * which may run only once per binding.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class CountryAdapter$ViewHolderTitle_ViewBinding implements Unbinder {
  private CountryAdapter.ViewHolderTitle target;

  @UiThread
  public CountryAdapter$ViewHolderTitle_ViewBinding(CountryAdapter.ViewHolderTitle target,
      View source) {
    this.target = target;

    // Throws if the inflated title row has no tv_country_title view, naming the field in the
    // message.
    target.tvCountryTitle = Utils.findRequiredViewAsType(source, R.id.tv_country_title, "field 'tvCountryTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryAdapter.ViewHolderTitle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryTitle = null;
  }
}
