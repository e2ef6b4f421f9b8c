/*
 * Binds the fragment's grid view by id when ButterKnife binds the fragment, and clears it again on
 * unbind. The lookup fails at bind time if the layout has no view with that id.
 */
package com.soltavel.scanbee.ui.me.collection.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltavel.scanbee.R;

public class MyCollectionFragment_ViewBinding implements Unbinder {
    private MyCollectionFragment target;

    @UiThread
    public MyCollectionFragment_ViewBinding(MyCollectionFragment target, View source) {
        this.target = target;

        target.myCollectionGridView = Utils.findRequiredViewAsType(source, R.id.my_collection_gridView, "field 'myCollectionGridView'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionFragment target = this.target;
        // target is nulled on the first call, so this check makes a second unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myCollectionGridView = null;
    }
}
