/*
 * Pairs the access-history view, which shows a list and reports a finished delete, with the
 * presenter that loads the list and deletes one entry by shop id and list position.
 */
package com.soltavel.scanbee.ui.me.collection.access;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.MyCollectionGridItem;

import java.util.List;

class AccessContract {

    interface IAccessView extends IBaseView {


        void showAccessList(List<MyCollectionGridItem> list);

        void showDeleteAccessSuccess();
    }

    interface IAccessPresenter {

        void getAccessList();
        void deleteAccess(String id,int position);

    }

}
