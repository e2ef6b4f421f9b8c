/*
 * Shows a blurred dialog where the user picks notes for one dish, grouped by note class, and hands
 * the chosen notes back through a Callback. onCreateView reads the Dish from the "dish" argument,
 * binds the views, creates a DishNotePresenter for that dish and asks it to render. The presenter
 * answers with showDishNote, which builds one row with a grid for each group. Each grid tap goes
 * to the presenter's selectDishNote, so the selection state lives in the presenter rather than in
 * the views. The commit button asks the presenter for the selection, and the result returns
 * through getDishNote to the callback.
 */
package com.soltavel.scanbee.ui.menu.note;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.DishNoteAdapter;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNote;
import com.soltavel.scanbee.bean.DishNoteItem;
import com.soltavel.scanbee.widget.MyGridView;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

import java.util.List;

public class DishNoteDialog extends BlurDialogFragment implements NoteDialogContract.IDishNoteDialogView {
    Unbinder unbinder;
    @BindView(R.id.lv_dish_note)
    LinearLayout mLvDishNote;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    private DishNotePresenter mDishNotePresenter;
    private Dish mDish;
    /**
     * Set by the host through setCallback and cleared in onDestroy. If it is still null when the
     * user commits, the result is dropped.
     */
    private Callback callback;

    public DishNoteDialog() {
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title is removed and the window background made transparent before the view is
        // returned. This way only the inflated layout and the blur behind it show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle arg = getArguments();
        // The dish comes from the serializable "dish" entry that the caller places in the
        // fragment's arguments.
        mDish = arg != null ? (Dish) arg.getSerializable("dish") : null;
        View view = inflater.inflate(R.layout.dialog_dish_note, null);
        unbinder = ButterKnife.bind(this, view);
        // Views are bound before the presenter is created. getDishNote calls showDishNote at once,
        // and showDishNote adds rows to mLvDishNote.
        mDishNotePresenter = new DishNotePresenter(mDish);
        mDishNotePresenter.attachView(this);
        mDishNotePresenter.getDishNote();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and removes the commit button's click listener.
        unbinder.unbind();
    }

    @Override
    public void showDishNote(List<DishNote> list) {
        // Each DishNote group becomes one inflated row, with its class as the title and its items
        // in a grid.
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(getActivity(), R.layout.layout_dish_note, null);
            TextView tvClass = view.findViewById(R.id.tv_dish_note_class);
            MyGridView gvDishNote = view.findViewById(R.id.gv_dish_note);
            tvClass.setText(list.get(i).getNoteClass());
            // The group index is captured in a final copy so the listener knows which group the
            // tapped item belongs to. For example, a tap on the third item of the second group
            // calls selectDishNote(1, 2).
            final int index = i;
            DishNoteAdapter dishNoteAdapter = new DishNoteAdapter(getActivity(), list.get(i));
            gvDishNote.setAdapter(dishNoteAdapter);
            dishNoteAdapter.setOnDishNoteClickListener(new DishNoteAdapter.OnDishNoteClickListener() {
                @Override
                public void onDishNoteClick(int position) {
                    // Only the presenter's flags change here; this method makes no view update.
                    mDishNotePresenter.selectDishNote(index, position);
                }
            });
            mLvDishNote.addView(view);
        }
    }

    /**
     * The loading, error, re-login and refresh callbacks of the base view do nothing in this
     * dialog.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void reLogin() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference once the fragment is destroyed.
        callback = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sizes the dialog to 95% of the screen width and 80% of its height. On a 1080 by 1920
            // screen that is 1026 by 1536 pixels. This runs in onResume because by then the dialog
            // and its window exist.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.95), (int) (dm.heightPixels * 0.8));
        }
    }

    public void show(FragmentManager fragmentManager) {
        // Shows the dialog under the fixed tag "viewDialogFragment".
        super.show(fragmentManager, "viewDialogFragment");
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // The presenter answers by calling getDishNote on this view with the joined names and the
        // chosen items.
        mDishNotePresenter.getSelectedDishNote();
    }

    @Override
    public void getDishNote(String str, List<DishNoteItem> list) {
        // With a callback, the host receives the dish, the joined note names and the items, and
        // then the dialog closes. The names are an empty string when nothing is chosen. Without a
        // callback, nothing happens and the dialog stays open.
        if (callback != null) {
            callback.onOkClick(mDish, str, list);
            dismiss();
        }
    }

    /**
     * Implemented by the host to receive the confirmed notes.
     */
    public interface Callback {
        void onOkClick(Dish dish, String str, List<DishNoteItem> list);
    }
}
