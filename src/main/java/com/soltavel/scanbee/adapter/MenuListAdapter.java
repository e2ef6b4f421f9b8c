/*
 * Shows a menu of dishes in a RecyclerView and reports quantity taps back to listeners. Each dish
 * gets one of three row layouts, chosen by its type. getItemViewType maps the dish type to 0, 1 or
 * 2, onCreateViewHolder inflates the matching layout, and onBindViewHolder picks the fill method
 * by the holder's class. Each fill method writes name, picture, introduction, price and count into
 * the row. It also attaches click listeners that pass the shared dish list and the row position to
 * the listener set for that row kind. The adapter only reads the list.
 */
package com.soltavel.scanbee.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.constant.DishType;
import com.soltavel.scanbee.utils.PriceFormatUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every method reads this list by index, and each listener callback receives this same
     * reference.
     */
    private List<Dish> dataList;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Optional: taps on single-dish rows are ignored while it is null.
     */
    private OnSingleNumEditClickListener onSingleNumEditClickListener;
    private OnComboNumEditClickListener onComboNumEditClickListener;
    private OnBuffetNumEditClickListener onBuffetNumEditClickListener;

    /**
     * Only replaces the reference. The RecyclerView is not told, so a notify call must follow for
     * rows to change.
     */
    public void setDataList(List<Dish> dataList) {
        this.dataList = dataList;
    }

    /**
     * The context is used both to inflate rows and to start Glide image loads.
     */
    public MenuListAdapter(List<Dish> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setOnSingleNumEditClickListener(OnSingleNumEditClickListener onSingleNumEditClickListener) {
        this.onSingleNumEditClickListener = onSingleNumEditClickListener;
    }

    public void setOnComboNumEditClickListener(OnComboNumEditClickListener onComboNumEditClickListener) {
        this.onComboNumEditClickListener = onComboNumEditClickListener;
    }

    public void setOnBuffetNumEditClickListener(OnBuffetNumEditClickListener onBuffetNumEditClickListener) {
        this.onBuffetNumEditClickListener = onBuffetNumEditClickListener;
    }

    /**
     * These codes must match the cases in onCreateViewHolder: single is 0, combo is 1 and buffet
     * is 2. Any other dish type falls back to 0 and is shown as a single dish.
     */
    @Override
    public int getItemViewType(int position) {
        switch (dataList.get(position).getDishType()) {
            case DishType.DISH_SINGLE:
                return 0;
            case DishType.DISH_COMBO:
                return 1;
            case DishType.DISH_BUFFET:
                return 2;
            default:
                return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        switch (type) {
            case 0:
                // Passing the parent with attachToRoot false gives the row the parent's layout
                // params, while the RecyclerView still does the attaching.
                View singleView = LayoutInflater.from(context).inflate(R.layout.item_single_order, viewGroup, false);
                return new ViewHolderSingle(singleView);
            case 1:
                View comboView = LayoutInflater.from(context).inflate(R.layout.item_combo_order, viewGroup, false);
                return new ViewHolderCombo(comboView);
            case 2:
                View buffetView = LayoutInflater.from(context).inflate(R.layout.item_buffet_order, viewGroup, false);
                return new ViewHolderBuffet(buffetView);
        }
        View singleView = LayoutInflater.from(context).inflate(R.layout.item_single_order, viewGroup, false);
        return new ViewHolderSingle(singleView);
    }

    /**
     * Dispatches on the holder's class rather than on the dish type at this position, so each row
     * is filled for the layout it was created with.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolderSingle) {
            setHolderSingle((ViewHolderSingle) viewHolder, position);
        } else if (viewHolder instanceof ViewHolderCombo) {
            setHolderCombo((ViewHolderCombo) viewHolder, position);
        } else if (viewHolder instanceof ViewHolderBuffet) {
            setHolderBuffet((ViewHolderBuffet) viewHolder, position);
        }
    }

    /**
     * Besides the dish fields, this wires three taps to the single-dish listener: minus, plus and
     * the picture.
     */
    private void setHolderSingle(final ViewHolderSingle viewHolderSingle, final int position) {

        // Show the category header only where a new second-level category begins
        String id = dataList.get(position).getCategorySecondId();
        String id2;
        // The first row has no predecessor, so it is compared with a single space. A header shows
        // there unless its own id is that space. Example: ids A, A, B give header, no header,
        // header.
        if (position - 1 >= 0) {
            id2 = dataList.get(position - 1).getCategorySecondId();
        } else {
            id2 = " ";
        }
        // If either row's id is null, the comparison fails and the header is shown.
        if (id2 == null || !id2.equals(id)) {
            viewHolderSingle.tvDishClass.setVisibility(View.VISIBLE);
            viewHolderSingle.tvDishClass.setText(dataList.get(position).getCategorySecondName());
        } else {
            // GONE rather than INVISIBLE, so rows inside one category leave no blank gap where the
            // header would be.
            viewHolderSingle.tvDishClass.setVisibility(View.GONE);
        }

        Dish dish = dataList.get(position);

        // Glide loads the image into the row and shows the default dish picture if the load fails.
        GlideApp.with(context)
                .load(dish.getDishImgUrl())
                .error(R.mipmap.default_dish)
                .into(viewHolderSingle.ivDishPicture);
        viewHolderSingle.tvDishName.setText(dish.getDishName());
        // An introduction equal to the literal text "null" is shown as empty text.
        if (!"null".equals(dish.getDishIntroduction())) {
            viewHolderSingle.tvDishIntroduction.setText(dish.getDishIntroduction());
        } else {
            viewHolderSingle.tvDishIntroduction.setText("");
        }
        viewHolderSingle.tvAvoidTaste.setText(dish.getAvoidTaste());
        viewHolderSingle.tvDishPrice.setText(PriceFormatUtil.getLocaleFormatPrice(dish.getDishPrice()));
        // INVISIBLE keeps the minus button's space, so the count and plus button do not shift.
        // Example: count 3 shows minus and "3", while count 0 hides minus and shows a blank.
        if (dish.getCount() > 0) {
            viewHolderSingle.ivMinus.setVisibility(View.VISIBLE);
        } else {
            viewHolderSingle.ivMinus.setVisibility(View.INVISIBLE);
        }
        if (dish.getCount() == 0) {
            viewHolderSingle.tvDishNum.setText(" ");
        } else {
            viewHolderSingle.tvDishNum.setText(String.valueOf(dish.getCount()));
        }
        // Each click listener captures the position from this bind and passes the adapter's list,
        // so the handler works on the same dish objects the row shows.
        viewHolderSingle.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleNumEditClickListener != null) {
                    onSingleNumEditClickListener.onSingleMinusClick(v, dataList, position);
                }
            }
        });
        viewHolderSingle.ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleNumEditClickListener != null) {
                    onSingleNumEditClickListener.onSinglePlusClick(v, dataList, position);
                }
            }
        });
        // A tap on the picture is reported separately from the quantity taps, through the same
        // listener.
        viewHolderSingle.ivDishPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSingleNumEditClickListener != null) {
                    onSingleNumEditClickListener.onSingleItemClick(v, dataList, position);
                }
            }
        });
    }

    /**
     * Fills a combo row the same way as a single row, but with no category heading and no picture
     * tap; only minus and plus are wired.
     */
    private void setHolderCombo(ViewHolderCombo viewHolderCombo, final int position) {
        Dish dish = dataList.get(position);
        viewHolderCombo.tvComboDishName.setText(dish.getDishName());
        GlideApp.with(context)
                .load(dish.getDishImgUrl())
                .error(R.mipmap.default_dish)
                .into(viewHolderCombo.ivComboDishPicture);
        // As in single rows, the literal text "null" becomes empty text.
        if (!"null".equals(dish.getDishIntroduction())) {
            viewHolderCombo.tvComboDishIntroduction.setText(dish.getDishIntroduction());
        } else {
            viewHolderCombo.tvComboDishIntroduction.setText("");
        }
        viewHolderCombo.tvComboDishPrice.setText(PriceFormatUtil.getLocaleFormatPrice(dish.getDishPrice()));
        // Same count rule as single rows: minus is shown only above zero, and a zero count shows
        // as a blank.
        if (dish.getCount() > 0) {
            viewHolderCombo.ivComboMinus.setVisibility(View.VISIBLE);
        } else {
            viewHolderCombo.ivComboMinus.setVisibility(View.INVISIBLE);
        }
        if (dish.getCount() == 0) {
            viewHolderCombo.tvComboDishNum.setText(" ");
        } else {
            viewHolderCombo.tvComboDishNum.setText(String.valueOf(dish.getCount()));
        }
        viewHolderCombo.ivComboMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComboNumEditClickListener.onComboMinusClick(v, dataList, position);
            }
        });
        viewHolderCombo.ivComboPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onComboNumEditClickListener.onComboPlusClick(v, dataList, position);
            }
        });
    }

    /**
     * Fills a buffet row. An introduction of "null" becomes a single space here rather than empty
     * text.
     */
    private void setHolderBuffet(ViewHolderBuffet viewHolderBuffet, final int position) {
        Dish dish = dataList.get(position);
        viewHolderBuffet.tvBuffetDishName.setText(dish.getDishName());
        GlideApp.with(context)
                .load(dish.getDishImgUrl())
                .error(R.mipmap.default_dish)
                .into(viewHolderBuffet.ivBuffetDishPicture);
        if (!"null".equals(dish.getDishIntroduction())) {
            viewHolderBuffet.tvBuffetDishIntroduction.setText(dish.getDishIntroduction());
        } else {
            viewHolderBuffet.tvBuffetDishIntroduction.setText(" ");
        }
        viewHolderBuffet.tvBuffetDishPrice.setText(PriceFormatUtil.getLocaleFormatPrice(dish.getDishPrice()));
        // Minus is visible only for a positive count. Otherwise it stays INVISIBLE, so the layout
        // does not move.
        if (dish.getCount() > 0) {
            viewHolderBuffet.ivBuffetMinus.setVisibility(View.VISIBLE);
        } else {
            viewHolderBuffet.ivBuffetMinus.setVisibility(View.INVISIBLE);
        }
        // Example: count 2 shows "2", while count 0 shows a single space.
        if (dish.getCount() == 0) {
            viewHolderBuffet.tvBuffetDishNum.setText(" ");
        } else {
            viewHolderBuffet.tvBuffetDishNum.setText(String.valueOf(dish.getCount()));
        }
        viewHolderBuffet.ivBuffetMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuffetNumEditClickListener.onBuffetMinusClick(v, dataList, position);
            }
        });
        viewHolderBuffet.ivBuffetPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuffetNumEditClickListener.onBuffetPlusClick(v, dataList, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Size of whichever list is current, so setDataList changes this without any notify call.
        return dataList.size();
    }

    /**
     * Holds the views of the single-dish layout. The annotated fields are filled by the bind call
     * in the constructor.
     */
    static class ViewHolderSingle extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dish_class)
        TextView tvDishClass;
        @BindView(R.id.tv_dish_name)
        TextView tvDishName;
        @BindView(R.id.iv_dish_picture)
        RoundedImageView ivDishPicture;
        @BindView(R.id.tv_dish_introduction)
        TextView tvDishIntroduction;
        @BindView(R.id.tv_dish_price)
        TextView tvDishPrice;
        @BindView(R.id.tv_dish_price_unit)
        TextView tvDishPriceUnit;
        @BindView(R.id.iv_minus)
        ImageView ivMinus;
        @BindView(R.id.tv_dish_num)
        TextView tvDishNum;
        @BindView(R.id.iv_plus)
        ImageView ivPlus;
        @BindView(R.id.rv_item)
        RelativeLayout rvItem;
        @BindView(R.id.tv_avoid_taste)
        TextView tvAvoidTaste;

        ViewHolderSingle(View view) {
            super(view);
            // Binding in the constructor means every field is set before the first
            // onBindViewHolder reads it.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the views of the combo layout. It has no category header and no taste line.
     */
    static class ViewHolderCombo extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_combo_dish_name)
        TextView tvComboDishName;
        @BindView(R.id.iv_combo_dish_picture)
        RoundedImageView ivComboDishPicture;
        @BindView(R.id.tv_combo_dish_introduction)
        TextView tvComboDishIntroduction;
        @BindView(R.id.tv_combo_dish_price)
        TextView tvComboDishPrice;
        @BindView(R.id.tv_combo_dish_price_unit)
        TextView tvComboDishPriceUnit;
        @BindView(R.id.iv_combo_minus)
        ImageView ivComboMinus;
        @BindView(R.id.tv_combo_dish_num)
        TextView tvComboDishNum;
        @BindView(R.id.iv_combo_plus)
        ImageView ivComboPlus;

        ViewHolderCombo(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the views of the buffet layout, including a price container that the fill method does
     * not touch.
     */
    static class ViewHolderBuffet extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_buffet_dish_name)
        TextView tvBuffetDishName;
        @BindView(R.id.iv_buffet_dish_picture)
        RoundedImageView ivBuffetDishPicture;
        @BindView(R.id.tv_buffet_dish_introduction)
        TextView tvBuffetDishIntroduction;
        @BindView(R.id.tv_buffet_dish_price)
        TextView tvBuffetDishPrice;
        @BindView(R.id.tv_buffet_dish_price_unit)
        TextView tvBuffetDishPriceUnit;
        @BindView(R.id.lv_price)
        LinearLayout lvPrice;
        @BindView(R.id.iv_buffet_minus)
        ImageView ivBuffetMinus;
        @BindView(R.id.tv_buffet_dish_num)
        TextView tvBuffetDishNum;
        @BindView(R.id.iv_buffet_plus)
        ImageView ivBuffetPlus;

        ViewHolderBuffet(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives taps from single-dish rows, together with the adapter's list and the position
     * captured when the row was bound.
     */
    public interface OnSingleNumEditClickListener {
        void onSingleMinusClick(View view, List<Dish> dataList, int position);

        void onSinglePlusClick(View view, List<Dish> dataList, int position);

        void onSingleItemClick(View view, List<Dish> dataList, int position);

    }

    /**
     * Receives minus and plus taps from buffet rows, together with the list and the tapped
     * position.
     */
    public interface OnBuffetNumEditClickListener {
        void onBuffetMinusClick(View view, List<Dish> dataList, int position);

        void onBuffetPlusClick(View view, List<Dish> dataList, int position);

    }

    /**
     * Receives minus and plus taps from combo rows, together with the list and the tapped
     * position.
     */
    public interface OnComboNumEditClickListener {
        void onComboMinusClick(View view, List<Dish> dataList, int position);

        void onComboPlusClick(View view, List<Dish> dataList, int position);

    }
}
