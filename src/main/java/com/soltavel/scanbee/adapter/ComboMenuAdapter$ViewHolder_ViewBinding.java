/*
 * Binds the nine view fields of a ComboMenuAdapter.ViewHolder to the views of one inflated combo
 * row and nulls them in unbind. ComboMenuAdapter's ViewHolder calls ButterKnife.bind in its
 * constructor, which reaches this constructor, and unbind may run only once.
 */
package com.soltavel.scanbee.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ComboMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComboMenuAdapter.ViewHolder target;

  @UiThread
  public ComboMenuAdapter$ViewHolder_ViewBinding(ComboMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout has no view with that id, naming the field in the
    // message, so a layout change shows up the first time a row is made.
    target.tvDishNameCombo = Utils.findRequiredViewAsType(source, R.id.tv_dish_name_combo, "field 'tvDishNameCombo'", TextView.class);
    target.ivDishPicture = Utils.findRequiredViewAsType(source, R.id.iv_dish_picture, "field 'ivDishPicture'", RoundedImageView.class);
    target.tvDishIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_dish_introduction, "field 'tvDishIntroduction'", TextView.class);
    // The view under rb_combo_select is checked only as a TextView, so any TextView subclass at
    // that id passes the cast.
    target.tvComboSelect = Utils.findRequiredViewAsType(source, R.id.rb_combo_select, "field 'tvComboSelect'", TextView.class);
    target.tvExtraPrice = Utils.findRequiredViewAsType(source, R.id.tv_extra_price, "field 'tvExtraPrice'", TextView.class);
    target.lnExtraPrice = Utils.findRequiredViewAsType(source, R.id.ln_extra_price, "field 'lnExtraPrice'", LinearLayout.class);
    target.tvAvoidTaste = Utils.findRequiredViewAsType(source, R.id.tv_avoid_taste, "field 'tvAvoidTaste'", TextView.class);
    target.radioButton = Utils.findRequiredViewAsType(source, R.id.radio_button_combo, "field 'radioButton'", RadioButton.class);
    target.itemComboLayout = Utils.findRequiredViewAsType(source, R.id.item_combo_layout, "field 'itemComboLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and nulling the field first means a repeated unbind hits the
    // null check and throws instead of clearing twice.
    ComboMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDishNameCombo = null;
    target.ivDishPicture = null;
    target.tvDishIntroduction = null;
    target.tvComboSelect = null;
    target.tvExtraPrice = null;
    target.lnExtraPrice = null;
    target.tvAvoidTaste = null;
    target.radioButton = null;
    target.itemComboLayout = null;
  }
}
