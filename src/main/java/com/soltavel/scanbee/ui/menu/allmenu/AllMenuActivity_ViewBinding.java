/*
 * Connects an AllMenuActivity to the views of its layout. The constructor looks up each required
 * view by id and casts it into the matching activity field. The back, cart, commit, start-buffet
 * and buffet-commit views get click listeners that forward to target.onViewClicked. unbind
 * reverses all of this once, clearing every field and listener so the views stop referencing the
 * activity; a second unbind throws.
 */
package com.soltavel.scanbee.ui.menu.allmenu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class AllMenuActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks a binding that has already been cleared.
   */
  private AllMenuActivity target;

  /**
   * The five clickable views are kept here, apart from the activity fields, so unbind can still
   * detach their listeners after those fields are nulled.
   */
  private View ivBackClickView;
  private View ivShopCarClickView;
  private View cvCommitClickView;
  private View cvStartBuffetClickView;
  private View cvBuffetCommitClickView;

  @UiThread
  public AllMenuActivity_ViewBinding(AllMenuActivity target) {
    // Binds against the window's decor view, so every id is searched in the whole activity layout;
    // this only works after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllMenuActivity_ViewBinding(final AllMenuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message when the id is absent from the
    // layout, so a missing or renamed view fails at bind time rather than as a later null pointer.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view's class, so a layout that puts a different widget type under
    // iv_back fails here with the field named.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked has to tell them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding use findRequiredViewAsType, which does the lookup and the type
    // check in one step.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'ivShopCar'", ImageView.class);
    ivShopCarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvClassFirst = Utils.findRequiredViewAsType(source, R.id.rv_class_first, "field 'rvClassFirst'", RecyclerView.class);
    target.rvClassSecond = Utils.findRequiredViewAsType(source, R.id.rv_class_second, "field 'rvClassSecond'", RecyclerView.class);
    target.rvClassThree = Utils.findRequiredViewAsType(source, R.id.rv_class_three, "field 'rvClassThree'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.lvCommit1 = Utils.findRequiredViewAsType(source, R.id.lv_commit_1, "field 'lvCommit1'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_commit, "field 'cvCommit' and method 'onViewClicked'");
    target.cvCommit = Utils.castView(view, R.id.cv_commit, "field 'cvCommit'", CardView.class);
    cvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.lvCommitBuffet = Utils.findRequiredViewAsType(source, R.id.lv_commit_buffet, "field 'lvCommitBuffet'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_start_buffet, "field 'cvStartBuffet' and method 'onViewClicked'");
    target.cvStartBuffet = Utils.castView(view, R.id.cv_start_buffet, "field 'cvStartBuffet'", CardView.class);
    cvStartBuffetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStartBuffet = Utils.findRequiredViewAsType(source, R.id.tv_start_buffet, "field 'tvStartBuffet'", TextView.class);
    target.tvBuffetTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_buffet_total_num, "field 'tvBuffetTotalNum'", TextView.class);
    target.tvBuffetTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_buffet_total_price, "field 'tvBuffetTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cv_buffet_commit, "field 'cvBuffetCommit' and method 'onViewClicked'");
    target.cvBuffetCommit = Utils.castView(view, R.id.cv_buffet_commit, "field 'cvBuffetCommit'", CardView.class);
    cvBuffetCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuffetCommit = Utils.findRequiredViewAsType(source, R.id.tv_buffet_commit, "field 'tvBuffetCommit'", TextView.class);
    target.lvLayout = Utils.findRequiredViewAsType(source, R.id.lv_layout, "field 'lvLayout'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMenuActivity target = this.target;
    // Guards against a second unbind, since by then the fields are null and the saved listener
    // views have been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind sees the null target and throws.
    this.target = null;

    // Nulling the activity's view fields lets the layout be released even while the activity
    // object itself is still reachable.
    target.ivBack = null;
    target.tvShopName = null;
    target.ivShopCar = null;
    target.rvClassFirst = null;
    target.rvClassSecond = null;
    target.rvClassThree = null;
    target.tvTotalNum = null;
    target.lvCommit1 = null;
    target.tvTotalPrice = null;
    target.cvCommit = null;
    target.tvCommit = null;
    target.lvCommitBuffet = null;
    target.cvStartBuffet = null;
    target.tvStartBuffet = null;
    target.tvBuffetTotalNum = null;
    target.tvBuffetTotalPrice = null;
    target.cvBuffetCommit = null;
    target.tvBuffetCommit = null;
    target.lvLayout = null;
    target.tvError = null;

    // Removing each listener breaks the reference from the view back to the activity, which the
    // anonymous listener holds; the saved view is then dropped too.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivShopCarClickView.setOnClickListener(null);
    ivShopCarClickView = null;
    cvCommitClickView.setOnClickListener(null);
    cvCommitClickView = null;
    cvStartBuffetClickView.setOnClickListener(null);
    cvStartBuffetClickView = null;
    cvBuffetCommitClickView.setOnClickListener(null);
    cvBuffetCommitClickView = null;
  }
}
