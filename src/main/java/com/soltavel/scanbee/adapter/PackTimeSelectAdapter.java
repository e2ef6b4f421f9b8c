/*
 * Shows pickup times in a grid where at most one cell is highlighted. The chosen position is kept
 * in clickTemp. A tap stores it and redraws every cell through notifyDataSetChanged, so the old
 * cell loses its highlight. The tap is then passed to the optional listener.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soltavel.scanbee.R;

import java.util.List;

/**
 * 打包取餐时间选择网格（"HH:mm"），点中的时间高亮并回调。开始时没有选中项
 */
public class PackTimeSelectAdapter extends BaseAdapter {

    private List<String> mList;
    private LayoutInflater mInflater;
    private OnPackTimeClickListener mListener;
    //选中项的position
    private int clickTemp = -1;

    public PackTimeSelectAdapter(List<String> mList, Context mContext) {
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setOnPackTimeClickListener(OnPackTimeClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pack_time_select, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.pack_time_select_item);
        textView.setText(mList.get(position));
        // The background is set on every bind, because a reused view may still carry the selected
        // drawable. -1 matches no position, so the grid starts with nothing highlighted.
        textView.setBackgroundResource(clickTemp == position ? R.drawable.bg_reserve_num_select : R.drawable.bg_reserve_num_unselect);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickTemp = position;
                // The redraw is requested before the callback, so the new selection is already
                // stored when the listener runs. Selection is kept by index, so if mList changes
                // it stays on the same index.
                notifyDataSetChanged();
                if (mListener != null) mListener.onPackTimeClick(v, mList, position);
            }
        });
        return convertView;
    }

    public interface OnPackTimeClickListener {
        void onPackTimeClick(View view, List<String> packTimeList, int pos);
    }
}
