/*
 * Feeds a ListView of past orders, one row per Order, and passes delete and open taps on a row
 * back to the screen that owns the list. getView reuses a recycled row when one is offered and
 * reads its ViewHolder from the view tag, or otherwise inflates a new row and binds a holder. It
 * then fills the shop name, status, image, order kind, time and price from the Order at that
 * position. The adapter and its listener share the same List reference: callbacks receive that
 * list and the position, so the receiver can edit it and then refresh the adapter.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Order;
import com.soltavel.scanbee.constant.OrderType;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class HistoryOrderListAdapter extends BaseAdapter {

    private Context context;
    private List<Order> list;
    private LayoutInflater inflater;

    /**
     * Only the reference is swapped; the visible rows change once notifyDataSetChanged is called
     * on this adapter.
     */
    public void setList(List<Order> list) {
        this.list = list;
    }

    public HistoryOrderListAdapter(Context context, List<Order> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    //定义一个接口
    public interface OnHistoryOrderClickListener {
        /**
         * Both callbacks hand over the adapter's own list rather than a copy of the item, so
         * whatever the receiver removes or changes is what the adapter shows after the next
         * refresh.
         */
        void onHistoryOrderDeleteClick(View view, List<Order> list, int position);
        void onHistoryOrderClick(View view,List<Order> list,int position);
    }

    /**
     * Both click handlers in getView call this without checking it, so it has to be set before any
     * row can be tapped.
     */
    private OnHistoryOrderClickListener onHistoryOrderClickListener;

    public OnHistoryOrderClickListener getOnHistoryOrderClickListener() {
        return onHistoryOrderClickListener;
    }
    //set方法为类添加接口监听函数
    public void setOnHistoryOrderClickListener(OnHistoryOrderClickListener onHistoryOrderClickListener) {
        this.onHistoryOrderClickListener = onHistoryOrderClickListener;
    }

    @Override
    public int getCount() {
        // Reads the list directly, so the list passed to the constructor or to setList must not be
        // null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable: after a deletion, every later
        // order shifts to the id one lower.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means the ListView has no recycled row to offer; otherwise the holder
        // stored in the tag lets the views be reused without new lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_history_order, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.itemHistoryShopName.setText(list.get(position).getShopName());
        viewHolder.itemHistoryOrderStatus.setText(list.get(position).getOrderStatus());
        // Glide loads the shop image asynchronously and writes it into the image view of this row
        // once the load finishes.
        Glide.with(context)
                .load(list.get(position).getShopImgUrl())
                .into(viewHolder.itemHistoryShopImg);
        // Maps the three known order kinds to their string resources; the constants come from
        // OrderType.
        switch (list.get(position).getOrderKind()) {
            case OrderType.ORDER_SCAN:
                viewHolder.itemHistoryOrderKind.setText(R.string.type_order_scan);
                break;
            case OrderType.ORDER_PACK:
                viewHolder.itemHistoryOrderKind.setText(R.string.type_order_pack);
                break;
            case OrderType.ORDER_RESERVATION:
                viewHolder.itemHistoryOrderKind.setText(R.string.type_order_reservation);
                break;
        }
        viewHolder.itemHistoryOrderDate.setText(list.get(position).getOrderTime());
        // The raw price from the Order goes through PriceFormatUtil before display rather than
        // being shown as stored.
        viewHolder.itemHistoryFoodPrice.setText(PriceFormatUtil.getLocaleFormatPrice(list.get(position).getOrderPrice()));

        //给删除按钮添加监听器
        viewHolder.itemHistoryDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHistoryOrderClickListener.onHistoryOrderDeleteClick(v,list,position);
            }
        });

        //给订单信息布局添加一个监听器
        viewHolder.orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHistoryOrderClickListener.onHistoryOrderClick(v,list,position);
            }
        });

        return convertView;
    }

    /**
     * Filled by ButterKnife.bind through the binding class; every field is required, so inflating
     * a layout that lacks one of these ids fails at construction time.
     */
    static class ViewHolder {
        @BindView(R.id.item_history_shop_name)
        TextView itemHistoryShopName;
        @BindView(R.id.item_history_order_status)
        TextView itemHistoryOrderStatus;
        @BindView(R.id.item_history_shop_img)
        RoundedImageView itemHistoryShopImg;
        @BindView(R.id.item_history_order_kind)
        TextView itemHistoryOrderKind;
        @BindView(R.id.item_history_order_date)
        TextView itemHistoryOrderDate;
        @BindView(R.id.item_history_food_price)
        TextView itemHistoryFoodPrice;
        @BindView(R.id.item_history_delete)
        ImageView itemHistoryDelete;
        @BindView(R.id.order_layout)
        LinearLayout orderLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
