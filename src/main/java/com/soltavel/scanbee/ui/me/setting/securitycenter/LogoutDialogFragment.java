/*
 * Shows a blurred-background dialog that asks the user to confirm deleting their account, with
 * their avatar loaded into it. Back and no only dismiss the dialog. Yes dismisses it and then
 * calls the listener registered through setOnLogOutClickListener, so the host decides what
 * deletion does. Views are bound in onCreateView and released in onDestroyView.
 */
package com.soltavel.scanbee.ui.me.setting.securitycenter;

import android.app.Dialog;
import android.graphics.Color;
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
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.utils.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import fr.tvbarthel.lib.blurdialogfragment.BlurDialogFragment;

/**
 * 注销账户的Dialog
 *
 */
public class LogoutDialogFragment extends BlurDialogFragment {

    @BindView(R.id.logout_back)
    ImageView logoutBack;
    @BindView(R.id.logout_userImg)
    RoundedImageView logoutUserImg;
    @BindView(R.id.logout_yes)
    TextView logoutYes;
    @BindView(R.id.logout_no)
    TextView logoutNo;
    Unbinder unbinder;


    /**
     * Read only when yes is clicked, so it can be set after show() as long as it is in place
     * before the user taps.
     */
    private OnLogOutClickListener onLogOutClickListener;

    public OnLogOutClickListener getOnLogOutClickListener() {
        return onLogOutClickListener;
    }

    public void setOnLogOutClickListener(OnLogOutClickListener onLogOutClickListener) {
        this.onLogOutClickListener = onLogOutClickListener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog's content is shown. The transparent background lets the
        // layout's own shape show instead of the default dialog frame.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_logout, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Loads the stored avatar address into the round image; if loading fails, the default
        // header mipmap is shown instead.
        GlideApp.with(getActivity()).load(SPUtil.getInstance().getUserHeader()).error(R.mipmap.default_header).into(logoutUserImg);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null){
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Widens the dialog to 95% of the screen width each time it resumes. For example, 1080
            // px gives (int) 1026.0 = 1026 px. The height follows the content.
            dialog.getWindow().setLayout((int) (metrics.widthPixels * 0.95), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder was set in onCreateView; unbinding drops the view references this fragment
        // holds.
        unbinder.unbind();
    }


    @OnClick({R.id.logout_back, R.id.logout_yes, R.id.logout_no})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logout_back:
                dismiss();
                break;
            case R.id.logout_no:
                dismiss();
                break;
            case R.id.logout_yes:
                dismiss();
                // Dismiss comes first, so the dialog is already closing when the host starts its
                // request.
                onLogOutClickListener.onYesClick();
                break;
        }
    }

    public interface OnLogOutClickListener{
        void onYesClick();
    }
}
