/*
 * Fills a grid of collection or history cells from a List<MyCollectionGridItem>. getView reuses
 * cell views, sets the name, loads the image URL through GlideApp and wires two click handlers.
 * Both handlers pass the current list and the cell's position to the one OnLayoutClickListener,
 * which decides what a tap or a delete does.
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
import com.soltavel.scanbee.bean.MyCollectionGridItem;
import com.soltavel.scanbee.config.GlideApp;

import java.util.List;

/**
 * 收藏/足迹网格：图片、名称和删除按钮。保留传入的列表本身，调用方修改列表后 notifyDataSetChanged 即可
 */
public class MyCollectionGridAdapter extends BaseAdapter {

    private Context context;
    private List<MyCollectionGridItem> list;
    private LayoutInflater inflater;
    private OnLayoutClickListener onLayoutClickListener;

    public MyCollectionGridAdapter(Context context, List<MyCollectionGridItem> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the reference. The grid is not redrawn until the caller calls
     * notifyDataSetChanged.
     */
    public void setList(List<MyCollectionGridItem> list) {
        this.list = list;
    }

    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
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
        // Ids are just positions, so they move when items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A reused cell already holds the inflated layout. Its name, image and both listeners are
        // overwritten below, so nothing from the old row stays.
        if (view == null) {
            view = inflater.inflate(R.layout.item_collection_grid, parent, false);
        }
        ImageView img = view.findViewById(R.id.collection_grid_img);
        TextView name = view.findViewById(R.id.collection_grid_name);
        MyCollectionGridItem item = list.get(position);
        name.setText(item.getName());
        // If the load fails, the cell shows the default dish picture instead of staying blank.
        GlideApp.with(context).load(item.getImgUrl()).error(R.mipmap.default_dish).into(img);
        // 监听器在点击时读取，setAdapter 之后再设置也有效
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLayoutClickListener != null) onLayoutClickListener.onLayoutClick(v, list, position);
            }
        });
        view.findViewById(R.id.collection_grid_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the cell is bound. After the listener removes an item,
                // the adapter must be notified so that cells are rebound with their new positions.
                if (onLayoutClickListener != null) onLayoutClickListener.onDeleteClick(v, list, position);
            }
        });
        return view;
    }

    /**
     * Callbacks get the adapter's own list, so the receiver can read or remove list.get(position)
     * in place.
     */
    public interface OnLayoutClickListener {
        void onDeleteClick(View v, List<MyCollectionGridItem> list, int position);

        void onLayoutClick(View v, List<MyCollectionGridItem> list, int position);
    }
}
