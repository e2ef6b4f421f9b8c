/*
 * Supplies list rows for orders, each row showing shop name, status, image, order kind, time and
 * formatted price of one Order. getView reuses a row's ViewHolder through the view tag and fills
 * it from list.get(position). It then wires the cancel button and the row layout to the listener,
 * passing the whole list and the row position. The list is held by reference, and setList does not
 * notify the list view itself.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.constant.OrderType;
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ReservationOrderListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared with the caller and read directly by getCount and getView, so it must be non-null.
     */
    private List<Order> list;
    private LayoutInflater inflater;
    /**
     * The constructor does not set this. Both click handlers call it without a null check, so it
     * must be set before any row is clicked.
     */
    private OnReservationOrderClickListener onReservationOrderClickListener;

    public OnReservationOrderClickListener getOnReservationOrderClickListener() {
        return onReservationOrderClickListener;
    }

    public void setOnReservationOrderClickListener(OnReservationOrderClickListener onReservationOrderClickListener) {
        this.onReservationOrderClickListener = onReservationOrderClickListener;
    }

    public void setList(List<Order> list) {
        this.list = list;
    }

    /**
     * Callbacks receive the adapter's current list and the row index, so the handler can look up
     * the Order itself.
     */
    public interface OnReservationOrderClickListener {

        void onCancelClick(View view, List<Order> list, int position);

        void onReservationItemClick(View view, List<Order> list, int position);
    }


    public ReservationOrderListAdapter(Context context, List<Order> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A row is inflated only when no recycled view is offered. The holder stored as the
            // tag lets recycled rows skip the view lookups.
            convertView = inflater.inflate(R.layout.item_reservation_order, null);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.itemReservationShopName.setText(list.get(position).getShopName());
        // Only pack and reservation orders set a status text here.
        switch (list.get(position).getOrderKind()) {
            case OrderType.ORDER_PACK:
                holder.itemReservationOrderStatus.setText(R.string.item_reservation_order_unclaimed);
                break;
            case OrderType.ORDER_RESERVATION:
                holder.itemReservationOrderStatus.setText(R.string.item_reservation_order_uneaten);
                break;
        }
        // Glide loads the shop image asynchronously into the rounded view and shows default_dish
        // if the load fails.
        GlideApp.with(context).load(list.get(position).getShopImgUrl()).error(R.mipmap.default_dish).into(holder.itemReservationShopImg);
        // Maps the order kind to its label, with one string each for scan, pack and reservation.
        switch (list.get(position).getOrderKind()) {
            case OrderType.ORDER_SCAN:
                holder.itemReservationOrderKind.setText(R.string.type_order_scan);
                break;
            case OrderType.ORDER_PACK:
                holder.itemReservationOrderKind.setText(R.string.type_order_pack);
                break;
            case OrderType.ORDER_RESERVATION:
                holder.itemReservationOrderKind.setText(R.string.type_order_reservation);
                break;
        }

        holder.itemOrderTime.setText(list.get(position).getOrderTime());
        // PriceFormatUtil turns the price into a locale-formatted string before display.
        holder.itemReservationFoodPrice.setText(PriceFormatUtil.getLocaleFormatPrice(list.get(position).getOrderPrice()));
        /**
         * 取消预约按钮
         */
        holder.tvCancelReserveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured per bind. A recycled row gets a new listener on
                // each getView, replacing the old one, so it reports its current position.
                onReservationOrderClickListener.onCancelClick(v, list, position);
            }
        });

        /**
         * 预约列表项点击
         */
        holder.lvItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row click passes the same list and position as the cancel button, through the
                // other callback.
                onReservationOrderClickListener.onReservationItemClick(v, list, position);
            }
        });


        return convertView;
    }


    /**
     * Holds the row's child views. The fields are package-visible because the binding class
     * assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.item_reservation_shop_name)
        TextView itemReservationShopName;
        @BindView(R.id.item_reservation_order_status)
        TextView itemReservationOrderStatus;
        @BindView(R.id.item_reservation_shop_img)
        RoundedImageView itemReservationShopImg;
        @BindView(R.id.item_reservation_order_kind)
        TextView itemReservationOrderKind;
        @BindView(R.id.item_order_time)
        TextView itemOrderTime;
        @BindView(R.id.item_reservation_food_price)
        TextView itemReservationFoodPrice;
        @BindView(R.id.tv_cancel_reserve_order)
        TextView tvCancelReserveOrder;
        @BindView(R.id.lv_item_layout)
        LinearLayout lvItemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

}
