/*
 * Supplies the menu cells of a grid, one cell per MeFragmentGradItem holding a label and an icon.
 * getView reuses a recycled cell through the holder in its tag, or inflates the menu item layout
 * and looks up its two views by id, then sets the text and image from the item at that position.
 * It registers no click handling of its own.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.MeFragmentGradItem;

import java.util.List;

public class MeFragmentGradAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount and getView read it directly.
     */
    private List<MeFragmentGradItem> list;
    private Context context;
    private LayoutInflater inflater;

    public MeFragmentGradAdapter(Context context, List<MeFragmentGradItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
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
        // The position is used as the id, so an id stays tied to a slot rather than to a menu
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The views are looked up with findViewById only when a cell is inflated; recycled cells
        // reuse the stored references.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_me_fragment_menu, null);
            viewHolder.img = convertView.findViewById(R.id.id_menuImg);
            viewHolder.text = convertView.findViewById(R.id.id_menuText);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(list.get(position).getMenuName());
        // getImgId is passed to setImageResource, so it has to be a valid drawable resource id.
        viewHolder.img.setImageResource(list.get(position).getImgId());
        return convertView;
    }

    /**
     * A plain holder filled by hand in getView, with no ButterKnife binding behind it.
     */
    private class ViewHolder {
        TextView text;
        ImageView img;
    }

}
