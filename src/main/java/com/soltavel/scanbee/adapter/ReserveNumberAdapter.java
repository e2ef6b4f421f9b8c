/*
 * Shows a list of strings as a single-choice set of reservation numbers, one TextView per row. One
 * position, kept in clickTemp and changed through setSelection, gets the selected background, and
 * every other row gets the unselected one. getView reuses the row's ViewHolder from the view tag
 * and restyles it on each call, so a recycled row never keeps a stale highlight.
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

public class ReserveNumberAdapter extends BaseAdapter {

    //List列表
    private List<String> mList;

    //上下文
    private Context mContext;

    private LayoutInflater mInflater;

    //这一项是为了记录点击item的position
    private int clickTemp = 0;

    public ReserveNumberAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mInflater = LayoutInflater.from(mContext);
    }

    //设置选中项的position
    public void setSelection(int position) {
        // Only stores the index; the caller must refresh the list view for the highlight to move.
        // With the default 0 the first item starts selected, and an index outside the list selects
        // nothing.
        clickTemp = position;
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
        // Ids equal positions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A row is inflated only when none is recycled, and the looked-up TextView is cached
            // in the tag.
            convertView = mInflater.inflate(R.layout.item_reserve_number, null);
            holder.mTextView = convertView.findViewById(R.id.item_reserve_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        /**
         * 为TextView设置内容
         */
        holder.mTextView.setText(mList.get(position));

        /**
         * 这里为选中的TextView设置选中背景
         */
        if (clickTemp == position) {

            // Both branches set a background, which resets whatever a recycled row showed before.
            holder.mTextView.setBackgroundResource(R.drawable.bg_reserve_num_select);
        } else {
            holder.mTextView.setBackgroundResource(R.drawable.bg_reserve_num_unselect);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView mTextView;

    }
}
