/*
 * Keeps the note groups of one dish and a parallel grid of flags, one flag per note item,
 * recording what the user picked. The dialog calls getDishNote to render the groups,
 * selectDishNote on each tap and getSelectedDishNote on commit. Groups whose getMultiple is true
 * allow any number of items to be on; other groups hold at most one. The commit reads the flags in
 * group and item order and sends names and items back to the view.
 */
package com.soltavel.scanbee.ui.menu.note;

import android.text.TextUtils;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.Dish;
import com.soltavel.scanbee.bean.DishNote;
import com.soltavel.scanbee.bean.DishNoteItem;

import java.util.ArrayList;
import java.util.List;

public class DishNotePresenter extends BasePresenter<DishNoteDialog> implements NoteDialogContract.IDishNotePresenter {
    private List<DishNote> mDishNoteList = new ArrayList<>();
    /**
     * isSelect.get(i).get(j) is true when item j of group i is chosen. Its shape mirrors
     * mDishNoteList and is fixed in the constructor.
     */
    private List<List<Boolean>> isSelect;

    DishNotePresenter(Dish dish) {
        mDishNoteList.clear();
        mDishNoteList.addAll(dish.getNoteList());
        // Every flag starts false, so nothing is chosen when the dialog opens.
        isSelect = new ArrayList<>();
        for (int i = 0; i < dish.getNoteList().size(); i++) {
            List<Boolean> list = new ArrayList<>();
            for (int j = 0; j < dish.getNoteList().get(i).getDishNoteList().size(); j++) {
                list.add(false);
            }
            isSelect.add(list);
        }
    }

    @Override
    public void getDishNote() {
        mView.showDishNote(mDishNoteList);
    }

    @Override
    public void selectDishNote(int index, int position) {
        // Tapping a chosen item turns it off. In a single-choice group, clearing the whole group
        // has the same effect, since only that item could be on.
        if (isSelect.get(index).get(position)) {
            if (mDishNoteList.get(index).getMultiple()) {
                isSelect.get(index).set(position, false);
            } else {
                for (int i = 0; i < isSelect.get(index).size(); i++) {
                    isSelect.get(index).set(i, false);
                }
            }
        } else {
            // Tapping an unchosen item turns it on, and a single-choice group clears its other
            // items first. For example, in a group of three with item 0 on, tapping item 2 gives
            // false, false, true.
            if (mDishNoteList.get(index).getMultiple()) {
                isSelect.get(index).set(position, true);
            } else {
                for (int i = 0; i < isSelect.get(index).size(); i++) {
                    isSelect.get(index).set(i, false);
                }
                isSelect.get(index).set(position, true);
            }
        }
    }

    @Override
    public void getSelectedDishNote() {
        List<String> used = new ArrayList<>();
        List<DishNoteItem> itemList = new ArrayList<>();
        // Walking the groups and then the items keeps the names and items in display order.
        for (int i = 0; i < isSelect.size(); i++) {
            for (int j = 0; j < isSelect.get(i).size(); j++) {
                if (isSelect.get(i).get(j)) {
                    used.add(mDishNoteList.get(i).getDishNoteList().get(j).getNoteName());
                    // Each result is a new DishNoteItem carrying only the note's id and name.
                    DishNoteItem item = new DishNoteItem();
                    item.setNoteId(mDishNoteList.get(i).getDishNoteList().get(j).getNoteId());
                    item.setNoteName(mDishNoteList.get(i).getDishNoteList().get(j).getNoteName());
                    itemList.add(item);
                }
            }
        }
        String str;
        // With no selection, both the string and the item list are empty.
        if (used.isEmpty()) {
            str = "";
        } else {
            // The names joined with ", ", for example "a, b".
            str = TextUtils.join(", ", used);
        }
        mView.getDishNote(str, itemList);
    }
}
