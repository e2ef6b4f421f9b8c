/*
 * Lists shop coupons, showing each coupon's text, its validity window and a button whose label
 * depends on whether the coupon has been received. getView reuses recycled rows through a
 * ViewHolder kept in the view tag, fills the row from the ShopCoupon at that position, and sends
 * taps on the button to a single listener that receives only the position. The receiver looks up
 * the coupon in its own copy of the list and decides what to do.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.ShopCoupon;

import java.util.List;

public class HomeCouponListAdapter extends BaseAdapter {

    private Context context;
    private List<ShopCoupon> list;
    private LayoutInflater inflater;
    /**
     * Called directly from the button's click handler without a null check, so setListener has to
     * run before a coupon button can be tapped.
     */
    private onReceiveCheckClickListener mListener;

    public onReceiveCheckClickListener getListener() {
        return mListener;
    }

    public void setListener(onReceiveCheckClickListener mListener) {
        this.mListener = mListener;
    }


    public HomeCouponListAdapter(Context context, List<ShopCoupon> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list simply yields no rows.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled rows carry their holder in the tag, so views are looked up only when a row is
        // first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_home_coupon, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.couponInfo.setText(list.get(position).getCouponInfo());
        // The window is shown as start and end joined by " - ", so a start of A and an end of B
        // appear as "A - B".
        viewHolder.couponTime.setText(list.get(position).getStartTime() + " - " + list.get(position).getEndTime());
        // The same button shows the check label for a received coupon and the receive label
        // otherwise; the listener gets no hint of which label was showing.
        if(list.get(position).isReceived()){
            viewHolder.receiveCheck.setText(R.string.check);
        }else{
            viewHolder.receiveCheck.setText(R.string.receive);
        }
        // Replaced on every getView so that a recycled row reports its current position, which is
        // captured through the final parameter.
        viewHolder.receiveCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(position);
            }
        });

        return convertView;
    }

    /**
     * Unlike the other holders in this package it is an inner class, so each instance keeps a
     * reference to its adapter.
     */
    class ViewHolder {
        @BindView(R.id.coupon_info)
        TextView couponInfo;
        @BindView(R.id.coupon_time)
        TextView couponTime;
        @BindView(R.id.receive_check)
        TextView receiveCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives only the row position; mapping that position back to a coupon is left to the
     * receiver.
     */
    public interface onReceiveCheckClickListener {
        void onClick(int clickPosition);
    }
}
