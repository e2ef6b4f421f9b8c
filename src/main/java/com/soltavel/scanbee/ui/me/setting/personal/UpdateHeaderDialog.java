/*
 * Bottom-anchored dialog offering three choices for a new profile picture: cancel, pick from the
 * album, or take a photo. Each tap forwards to the matching Callback method, when one is set, and
 * then dismisses the dialog. The host context must implement Callback, because onAttach installs
 * it as the listener and throws otherwise; onDestroy clears it again. Window styling is split:
 * title and background are set while the view is built, and position, width and animation are
 * applied in onResume.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.app.Dialog;
import android.support.v4.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.soltavel.scanbee.R;

public class UpdateHeaderDialog extends DialogFragment implements View.OnTouchListener, View.OnClickListener{

    private Callback callback;
    private Context context;

    /**
     * Any callback set here before the dialog is attached is replaced by the host context in
     * onAttach.
     */
    public void setCallback(Callback callback){
        this.callback = callback;
    }

    public void show(FragmentManager fragmentManager, String tag){
        super.show(fragmentManager, tag);
    }



    private TextView txtCancel;
    private TextView txtFromAlbum;
    private TextView txtTakePhoto;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The no-title request must come before content is added to the dialog's window. The
        // transparent background lets the layout's own shape show without the default dialog
        // frame.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.update_header_dailog, null);
        txtCancel = view.findViewById(R.id.id_uploadCancel);
        txtCancel.setOnClickListener(this);
        txtFromAlbum = view.findViewById(R.id.id_selectFromAlbum);
        txtFromAlbum.setOnClickListener(this);
        txtTakePhoto = view.findViewById(R.id.id_takePhoto);
        txtTakePhoto.setOnClickListener(this);
        return view;
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast, so while attached the clicks below always have a host to report to.
        if (!(context instanceof UpdateHeaderDialog.Callback)) {
            throw new RuntimeException(context.toString() + " must implement Callback");
        }
        callback = (UpdateHeaderDialog.Callback)context;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and the window changes are
        // then skipped.
        if(dialog != null){
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the host reference so the fragment no longer holds the activity after it is
        // destroyed; the null checks in onClick cover clicks that arrive after this.
        this.callback = null;
    }

    public interface Callback{
        public void onCancelClick();

        public void onAlbumClick();

        public void onCameraClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes the touch only when the finger lifts over the right-hand drawable. For a 300 px
        // wide field with a 40 px drawable, any x from 260 on dismisses the dialog. The view must
        // be an EditText that has a right drawable, or the cast or the bounds lookup fails.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // index 2 is the right-hand compound drawable
            if (event.getX() >= (v.getWidth() - ((EditText) v).getCompoundDrawables()[2]
                    .getBounds().width())) {
                switch (v.getId()) {

                }
                dismiss();
                return true;

            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each button notifies the host first and dismisses second, so the host's handler runs
        // while the dialog is still attached.
        switch (v.getId()){
            case R.id.id_uploadCancel:
                if (callback == null){
                    //do nothing
                }else {
                    callback.onCancelClick();
                }
                dismiss();
                break;
            case R.id.id_selectFromAlbum:
                if (callback == null){
                    //do nothing
                }else {
                    callback.onAlbumClick();
                }
                dismiss();
                break;
            case R.id.id_takePhoto:
                if (callback == null){
                    //do nothing
                }else {
                    callback.onCameraClick();
                }
                dismiss();
                break;
        }
    }
}
