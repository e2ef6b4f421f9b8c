/*
 * Shows the note items of one DishNote as tappable cards in a list and tracks picks in a flag list
 * that runs parallel to the items. The DishNote's multiple setting decides whether taps toggle
 * cards independently or keep at most one picked. Each tap updates the flags, redraws the list so
 * picked cards are raised with black text and others flat and gray, then reports the tapped
 * position.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.DishNote;
import com.soltavel.scanbee.bean.DishNoteItem;

import java.util.ArrayList;
import java.util.List;

public class DishNoteAdapter extends BaseAdapter {

    private Context context;
    private DishNote dishNote;
    private List<DishNoteItem> dishNoteList;

    /**
     * One flag per note item, all false at the start, with the same indexes as dishNoteList.
     */
    private List<Boolean> isSelect;

    public DishNoteAdapter(Context context, DishNote dishNote) {
        this.context = context;
        this.dishNote = dishNote;
        this.dishNoteList = dishNote.getDishNoteList();
        isSelect = new ArrayList<>();
        for (int i = 0; i < dishNoteList.size(); i++) {
            isSelect.add(false);
        }
    }

    public void setOnDishNoteClickListener(OnDishNoteClickListener onDishNoteClickListener) {
        this.onDishNoteClickListener = onDishNoteClickListener;
    }

    private OnDishNoteClickListener onDishNoteClickListener;

    public interface OnDishNoteClickListener {
        void onDishNoteClick(int position);
    }

    @Override
    public int getCount() {
        return dishNoteList.size();
    }

    @Override
    public Object getItem(int position) {
        return dishNoteList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag once; a reused row reads the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dish_note, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvDishNote.setText(dishNoteList.get(position).getNoteName());

        // Elevation and colour are set in both branches, so a reused view never keeps the look of
        // an earlier row.
        if (isSelect.get(position)) {
            viewHolder.cvItem.setCardElevation(10);
            viewHolder.tvDishNote.setTextColor(context.getResources().getColor(R.color.colorBlack));
        } else {
            viewHolder.cvItem.setCardElevation(0);
            viewHolder.tvDishNote.setTextColor(context.getResources().getColor(R.color.colorGray));
        }

        viewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Multiple choice flips only the tapped flag. For example, [true, false] tapped at
                // 1 becomes [true, true].
                if (dishNote.getMultiple()) {//可多选
                    if (isSelect.get(position)) {
                        isSelect.set(position, false);
                    } else {
                        isSelect.set(position, true);
                    }

                } else {//不可多选
                    // Single choice: tapping the picked card clears all flags, so nothing stays
                    // picked. Tapping another card clears all flags and then sets it, so [true,
                    // false, false] tapped at 2 gives [false, false, true].
                    if (isSelect.get(position)) {
                        for(int i=0;i<isSelect.size();i++){
                            isSelect.set(i, false);
                        }
                    } else {
                        for(int i=0;i<isSelect.size();i++){
                            isSelect.set(i, false);
                        }
                        isSelect.set(position, true);
                    }
                }
                // notifyDataSetChanged makes the list call getView again, so every card picks up
                // its new flag.
                notifyDataSetChanged();
                onDishNoteClickListener.onDishNoteClick(position);
            }
        });


        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_dish_note)
        TextView tvDishNote;

        @BindView(R.id.cv_item)
        CardView cvItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
