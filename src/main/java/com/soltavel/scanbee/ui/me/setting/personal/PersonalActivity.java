/*
 * Shows the user's header image, nickname, gender, birthday and email read from SPUtil, and opens
 * an edit screen for each text field with request codes 1 to 4. A header change goes through
 * UpdateHeaderDialog, whose callbacks open the image picker or the camera, asking for the camera
 * permission first. onActivityResult turns the returned image into bytes, and uploadHeader sends
 * them with the user id and token as a multipart request. Edit-screen results instead reload the
 * text from SPUtil, and any successful change sets RESULT_OK for the caller.
 */
package com.soltavel.scanbee.ui.me.setting.personal;

import android.Manifest;
import android.app.Dialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.utils.LoadingDialogUtils;
import com.soltavel.scanbee.utils.SPUtil;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个人信息：头像、昵称、性别、生日、邮箱。各修改页以 RESULT_OK 返回时刷新，并向 MeFragment 返回 RESULT_OK。
 * 头像经 UpdateHeaderDialog 从相册或相机取得，再上传到 user/UserImage/Update/。
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener, UpdateHeaderDialog.Callback {

    /**
     * Kept above the edit-screen codes 1 to 4, because onActivityResult treats every code below
     * REQUEST_ALBUM as an edit-screen result.
     */
    private static final int REQUEST_ALBUM = 5;
    /**
     * Used both as the activity request code and as the permission request code that
     * onRequestPermissionsResult matches.
     */
    private static final int REQUEST_CAMERA = 6;

    private ImageView ivHeader;
    private TextView tvNickName;
    private TextView tvGender;
    private TextView tvBirthday;
    private TextView tvEmail;
    /**
     * Created by uploadHeader and closed in both its onNext and its onError.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        // The upload binds to this provider, so it is set before any click.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        ivHeader = findViewById(R.id.personal_header);
        tvNickName = findViewById(R.id.personal_nick_name);
        tvGender = findViewById(R.id.personal_gender);
        tvBirthday = findViewById(R.id.personal_birthday);
        tvEmail = findViewById(R.id.personal_email);
        for (int id : new int[]{R.id.personal_back, R.id.personal_header_layout, R.id.personal_nick_name_layout,
                R.id.personal_gender_layout, R.id.personal_birthday_layout, R.id.personal_email_layout}) {
            findViewById(id).setOnClickListener(this);
        }
        // The default header is shown while the stored one loads and whenever loading it fails.
        GlideApp.with(this).load(SPUtil.getInstance().getUserHeader()).placeholder(R.mipmap.default_header).error(R.mipmap.default_header).into(ivHeader);
        showUserData();
    }

    /**
     * The edit screens save their value to SPUtil before they return RESULT_OK, so it is read here.
     */
    private void showUserData() {
        tvNickName.setText(SPUtil.getInstance().getUserNickName());
        // A stored gender of 1 shows male; every other value shows female.
        tvGender.setText(SPUtil.getInstance().getUserGender() == 1 ? R.string.personal_male : R.string.personal_female);
        tvBirthday.setText(SPUtil.getInstance().getUserBirthday());
        tvEmail.setText(SPUtil.getInstance().getUserEmail());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_back:
                finish();
                break;
            case R.id.personal_header_layout:
                // The support manager: the dialog is a support DialogFragment.
                new UpdateHeaderDialog().show(getSupportFragmentManager(), "UpdateHeaderDialog");
                break;
            case R.id.personal_nick_name_layout:
                // Request codes 1 to 4 stay below REQUEST_ALBUM, so onActivityResult refreshes the
                // text for each of them.
                startActivityForResult(new Intent(this, ChangeNickNameActivity.class), 1);
                break;
            case R.id.personal_gender_layout:
                startActivityForResult(new Intent(this, ChangeGenderActivity.class), 2);
                break;
            case R.id.personal_birthday_layout:
                startActivityForResult(new Intent(this, ChangeBirthdayActivity.class), 3);
                break;
            case R.id.personal_email_layout:
                startActivityForResult(new Intent(this, ChangeEmailActivity.class), 4);
                break;
        }
    }

    @Override
    public void onCancelClick() {
        // Nothing to do: the dialog dismisses itself after every choice.
    }

    @Override
    public void onAlbumClick() {
        // Picks an image from the shared image store; the picked item's content URI comes back in
        // data.getData().
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    @Override
    public void onCameraClick() {
        // A declared CAMERA permission must be granted before the capture intent may be used.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // No EXTRA_OUTPUT is given, so only the small bitmap in the result extras is available
            // to onActivityResult.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            // The answer arrives in onRequestPermissionsResult, with REQUEST_CAMERA as the request
            // code.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or an empty result from an interrupted request, does nothing. A grant calls
        // onCameraClick again, which now passes the check and opens the camera.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            onCameraClick();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers, camera shots and edit screens all return here, so nothing is uploaded
        // and no result is set.
        if (resultCode != RESULT_OK) {
            return;
        }
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            // try-with-resources closes the stream even when reading fails; the whole image is
            // collected in memory before upload.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                byte[] buffer = new byte[8192];
                // The image is read in 8192-byte chunks until read returns no more bytes. For
                // example, 20000 bytes arrive as 8192, 8192 and 3616.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    image.write(buffer, 0, n);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A read failure uploads nothing, and the current header stays.
                return;
            }
            uploadHeader(image.toByteArray());
        } else if (requestCode == REQUEST_CAMERA && data != null && data.getExtras() != null) {
            // Without EXTRA_OUTPUT the camera returns a small bitmap in "data".
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap != null) {
                // Quality 100 has no effect on PNG, which is lossless; the bitmap is always
                // re-encoded as PNG before upload.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, image);
                uploadHeader(image.toByteArray());
            }
        } else if (requestCode < REQUEST_ALBUM) {
            showUserData();
            // Marks the caller's result as changed whenever any edit screen returned RESULT_OK.
            setResult(RESULT_OK);
        }
    }

    /**
     * Parts: user_id and token as text, and the image as a file part named user_image.
     */
    private void uploadHeader(final byte[] image) {
        // HashMap keys are the part names, so each part appears once; the image part's key also
        // carries its filename.
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("user_id", RequestBody.create(MediaType.parse("text/plain"), SPUtil.getInstance().getUserId()));
        parts.put("token", RequestBody.create(MediaType.parse("text/plain"), SPUtil.getInstance().getToken()));
        parts.put("user_image\"; filename=\"header.png", RequestBody.create(MediaType.parse("image/*"), image));
        // Opened just before the request and closed in onNext and onError, whichever comes.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "");
        RetrofitHelper.getInstance().getMeService()
                .updateUserHeader(parts)
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonObject updateResult) {
                        Log.e("更改头像", updateResult.toString());
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        switch (updateResult.get("res_code").getAsInt()) {
                            case 0:
                                // Shows the uploaded bytes straight from memory instead of
                                // fetching the server copy.
                                GlideApp.with(PersonalActivity.this).load(image).into(ivHeader);
                                Toast.makeText(PersonalActivity.this, R.string.personal_header_success, Toast.LENGTH_SHORT).show();
                                // MeFragment refetches the user, and with it the new image key.
                                setResult(RESULT_OK);
                                break;
                            // res_code 8 clears the login flag and sends the user to LoginActivity
                            // in a new, cleared task.
                            case 8:
                                reLogin();
                                break;
                            // Any other code keeps the old header on screen and shows the failure
                            // toast.
                            default:
                                Toast.makeText(PersonalActivity.this, R.string.personal_header_failed, Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        Toast.makeText(PersonalActivity.this, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void reLogin() {
        // The flag is cleared first, so SPUtil already reports logged out when LoginActivity
        // starts.
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, this one included,
        // before LoginActivity starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }
}
