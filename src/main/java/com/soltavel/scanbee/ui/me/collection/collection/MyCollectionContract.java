/*
 * Pairs the view and presenter roles for the dish collection screen: the presenter loads and
 * deletes entries, and the view shows the list and the delete results.
 */
package com.soltavel.scanbee.ui.me.collection.collection;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.MyCollectionGridItem;

import java.util.List;

class MyCollectionContract {

    interface IMyCollectionView extends IBaseView {

        void showCollectionList(List<MyCollectionGridItem> list);

        void showDeleteDishSuccess();
    }

    interface IMyCollectionPresenter {

        void getCollectionList();

        void deleteDishCollect(String foodId, int position);
    }
}
