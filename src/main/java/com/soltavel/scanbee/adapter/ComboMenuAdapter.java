/*
 * Lists the dishes of one combo group in a BaseAdapter, one row per dish with name, introduction,
 * avoid-taste text, picture, optional extra price and a radio button. The checked state of each
 * radio button comes from the dish's own isSelect flag, so selection is read from the Dish
 * objects. A tap on a row only forwards the row view and position to the registered listener;
 * nothing in the adapter changes selection.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.ComboGroup;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ComboMenuAdapter extends BaseAdapter {
    private Context context;
    private ComboGroup data;
    private List<Boolean> isSelect;

    public ComboMenuAdapter(Context context, ComboGroup data) {
        this.context = context;
        this.data = data;
        isSelect=new ArrayList<>();
        for(int i=0;i<data.getDishList().size();i++){
            isSelect.add(false);
        }
    }

    public void setOnComboItemClickListener(OnComboItemClickListener onComboItemClickListener) {
        this.onComboItemClickListener = onComboItemClickListener;
    }

    private OnComboItemClickListener onComboItemClickListener;
    public interface OnComboItemClickListener{
        void onComboItemClick(View view, int position);
    }

    @Override
    public int getCount() {
        // The count is read from the group's dish list on each call, so changes to that list show
        // once the adapter is notified.
        return data.getDishList().size();
    }

    @Override
    public Object getItem(int position) {
        return data.getDishList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index, so ids do not follow a dish if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        // Rows are reused: a fresh row is inflated and its holder stored as the tag, while a
        // reused row gets its holder back from the tag, so views are looked up only once per row.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_combo_item,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        List<Dish> dishList=data.getDishList();
        viewHolder.tvDishNameCombo.setText(dishList.get(position).getDishName());
        // The literal text "null" is treated as no introduction and shown as empty.
        if(!"null".equals(dishList.get(position).getDishIntroduction())){
            viewHolder.tvDishIntroduction.setText(dishList.get(position).getDishIntroduction());
        }
        else {
            viewHolder.tvDishIntroduction.setText("");
        }
        viewHolder.tvAvoidTaste.setText(dishList.get(position).getAvoidTaste());
        // Glide loads the picture into the row's image view, and if the load fails the default
        // dish picture is shown instead.
        GlideApp.with(context)
                .load(dishList.get(position).getDishImgUrl())
                .error(R.mipmap.default_dish)
                .into(viewHolder.ivDishPicture);
        // Dishes with a surcharge show the locale-formatted extra price. Others hide the block
        // with INVISIBLE, which keeps its space.
        if(dishList.get(position).isExtra()){
            viewHolder.lnExtraPrice.setVisibility(View.VISIBLE);
            viewHolder.tvExtraPrice.setText(PriceFormatUtil.getLocaleFormatPrice(dishList.get(position).getExtraPrice()));
        }
        else {
            viewHolder.lnExtraPrice.setVisibility(View.INVISIBLE);
        }
        // Both branches set the check state, so a reused row never keeps the radio state of the
        // dish it showed before.
        if(dishList.get(position).isSelect()){
            viewHolder.radioButton.setChecked(true);
        }
        else {
            viewHolder.radioButton.setChecked(false);
        }
        // A new listener replaces the old one on every bind, so a reused row reports the position
        // it shows now.
        viewHolder.itemComboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComboItemClickListener.onComboItemClick(v,position);
            }
        });

        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_dish_name_combo)
        TextView tvDishNameCombo;
        @BindView(R.id.iv_dish_picture)
        RoundedImageView ivDishPicture;
        @BindView(R.id.tv_dish_introduction)
        TextView tvDishIntroduction;
        @BindView(R.id.rb_combo_select)
        TextView tvComboSelect;

        @BindView(R.id.tv_extra_price)
        TextView tvExtraPrice;

        @BindView(R.id.ln_extra_price)
        LinearLayout lnExtraPrice;

        @BindView(R.id.tv_avoid_taste)
        TextView tvAvoidTaste;

        @BindView(R.id.radio_button_combo)
        RadioButton radioButton;

        @BindView(R.id.item_combo_layout)
        LinearLayout itemComboLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
