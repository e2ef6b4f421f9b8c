/*
 * Declares the two sides of the dish note dialog: the presenter's render, tap and commit requests,
 * and the view's calls for showing groups and receiving the chosen notes.
 */
package com.soltavel.scanbee.ui.menu.note;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.DishNote;
import com.soltavel.scanbee.bean.DishNoteItem;

import java.util.List;

public class NoteDialogContract {
    interface IDishNotePresenter {
        void getDishNote();

        /**
         * index is the group's place in the list; position is the item's place within that group.
         */
        void selectDishNote(int index, int position);

        void getSelectedDishNote();
    }

    interface IDishNoteDialogView extends IBaseView {
        void showDishNote(List<DishNote> list);

        void getDishNote(String str, List<DishNoteItem> list);
    }
}
