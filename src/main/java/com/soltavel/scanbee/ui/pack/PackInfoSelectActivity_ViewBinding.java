/*
 * Connects PackInfoSelectActivity's annotated fields to the views of its layout by id. Clicks on
 * the back icon, the commit card and the country-code row are routed to its onViewClicked. The
 * constructor runs when the activity binds, and unbind undoes it by clearing every field and
 * listener. The three clickable views are kept here only so their listeners can be removed later.
 */
package com.soltavel.scanbee.ui.pack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class PackInfoSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to reject a second call.
   */
  private PackInfoSelectActivity target;

  private View viewIvBack;
  private View viewCvCommit;
  private View viewLvCountryCodeLayout;

  @UiThread
  public PackInfoSelectActivity_ViewBinding(PackInfoSelectActivity target) {
    // With no root given, lookups search the window's decor view, so the content view must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackInfoSelectActivity_ViewBinding(final PackInfoSelectActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout; the description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The listener passes the tapped view to onViewClicked, which tells the three targets apart by
    // id; rapid repeat taps are filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are found and cast in one step and need no stored reference
    // here.
    target.edPackPerson = Utils.findRequiredViewAsType(source, R.id.ed_pack_person, "field 'edPackPerson'", EditText.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.edPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", EditText.class);
    target.tvPackTime = Utils.findRequiredViewAsType(source, R.id.tv_pack_time, "field 'tvPackTime'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_commit, "field 'cvCommit' and method 'onViewClicked'");
    target.cvCommit = Utils.castView(view, R.id.cv_commit, "field 'cvCommit'", CardView.class);
    viewCvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gvPackTimeSelect = Utils.findRequiredViewAsType(source, R.id.gv_pack_time_select, "field 'gvPackTimeSelect'", GridView.class);
    view = Utils.findRequiredView(source, R.id.lv_country_code_layout, "field 'lvCountryCodeLayout' and method 'onViewClicked'");
    target.lvCountryCodeLayout = Utils.castView(view, R.id.lv_country_code_layout, "field 'lvCountryCodeLayout'", LinearLayout.class);
    viewLvCountryCodeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PackInfoSelectActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edPackPerson = null;
    target.tvCountryCode = null;
    target.edPhoneNum = null;
    target.tvPackTime = null;
    target.tvCommit = null;
    target.cvCommit = null;
    target.gvPackTimeSelect = null;
    target.lvCountryCodeLayout = null;

    // Listeners are detached so the views no longer hold the anonymous listeners that refer to the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewCvCommit.setOnClickListener(null);
    viewCvCommit = null;
    viewLvCountryCodeLayout.setOnClickListener(null);
    viewLvCountryCodeLayout = null;
  }
}
