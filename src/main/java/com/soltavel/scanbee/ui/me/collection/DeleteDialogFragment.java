/*
 * Shows a blurred, title-less confirmation dialog for a delete, with a back icon, a yes button and
 * a no button. onCreateView inflates the layout and binds the views, onResume widens the window,
 * and onDestroyView releases the bindings. Only the yes button reaches the caller, through the
 * OnDeleteDialogClickListener set from outside; back and no only close the dialog.
 */
package com.soltavel.scanbee.ui.me.collection;

import android.app.Dialog;
import android.app.FragmentManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

public class DeleteDialogFragment extends BlurDialogFragment {


    /**
     * Holds the binding made in onCreateView; onDestroyView calls unbind on it, so it is set for
     * as long as the view exists.
     */
    Unbinder unbinder;
    @BindView(R.id.delete_collection_back)
    ImageView deleteCollectionBack;
    @BindView(R.id.delete_collection_yes)
    TextView deleteCollectionYes;
    @BindView(R.id.delete_collection_no)
    TextView deleteCollectionNo;
    /**
     * Plain field set by the caller after construction; while it is null the yes button only
     * dismisses.
     */
    private OnDeleteDialogClickListener onDeleteDialogClickListener;

    /**
     * Callback for a confirmed delete; it carries no data, so the caller must capture what to
     * delete in its own listener.
     */
    public interface OnDeleteDialogClickListener {
        void onDeleteOkClick();
    }

    public OnDeleteDialogClickListener getOnDeleteDialogClickListener() {
        return onDeleteDialogClickListener;
    }

    public void setOnDeleteDialogClickListener(OnDeleteDialogClickListener onDeleteDialogClickListener) {
        this.onDeleteDialogClickListener = onDeleteDialogClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // 去标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default window background with a transparent one, so only the inflated
        // layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // attachToRoot is false because the dialog adds the returned view to its window itself.
        View view=inflater.inflate(R.layout.fragment_delete_collection,container,false);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 宽度为屏幕宽度的95%
        Dialog dialog = getDialog();
        // getDialog() can return null, and then the width is left unchanged.
        if (dialog != null){
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Example: on a screen 1080 pixels wide, 1080 * 0.95 = 1026 pixels; the int cast drops
            // any fraction.
            int w = (int) (metrics.widthPixels * 0.95);
            // Height stays WRAP_CONTENT, so it follows the layout while the width is fixed.
            dialog.getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show(FragmentManager fragmentManager){

        // Uses a fixed tag, so the fragment can be found in the manager under
        // "DeleteDialogFragment".
        show(fragmentManager,"DeleteDialogFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone; a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick({R.id.delete_collection_back, R.id.delete_collection_yes, R.id.delete_collection_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and no share one branch: both close without calling the listener.
            case R.id.delete_collection_back:
            case R.id.delete_collection_no:
                dismiss();
                break;
            case R.id.delete_collection_yes:
                // The listener is called before dismiss, while the dialog is still attached. A
                // dialog recreated after a configuration change has none and only closes.
                if (onDeleteDialogClickListener != null) {
                    onDeleteDialogClickListener.onDeleteOkClick();
                }
                dismiss();
                break;
        }
    }
}
