/*
 * Collects a message from the user and uploads it as one multipart request: an email address, an
 * anonymous flag, free text and up to three photos. Photos come through PictureChooseAdapter's
 * callbacks. openGallery checks the storage read permission, requests it if needed, and opens a
 * multi-image picker whose result replaces mSelectPath and the adapter. Submit compresses each
 * chosen file, builds the upload parts and sends them, and the server's res_code decides which
 * toast is shown. Removing a photo from the grid shrinks mSelectPath, which is the list submit
 * reads.
 */
package com.soltavel.scanbee.ui.me.message;

import android.Manifest;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.PictureChooseAdapter;
import com.soltavel.scanbee.base.BaseActivity;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.StatusBarUtil;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import id.zelory.compressor.Compressor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyMessageActivity extends BaseActivity implements PictureChooseAdapter.FreshImgCallBack {


    /**
     * Request code that onActivityResult checks to recognise the picker's result.
     */
    private static final int REQUEST_IMAGE = 0x2;

    /**
     * Request code that onRequestPermissionsResult checks; any other code goes to the superclass.
     */
    protected static final int REQUEST_STORAGE_READ_ACCESS_PERMISSION = 0x65;
    /**
     * Photo limit, used by both the grid adapter and the picker's count so that both enforce the
     * same cap.
     */
    private static final int maxImgSize = 3;

    @BindView(R.id.my_message_back)
    ImageView myMessageBack;
    @BindView(R.id.my_message_e_mail)
    EditText myMessageEMail;
    @BindView(R.id.my_message_check_box)
    CheckBox myMessageCheckBox;
    @BindView(R.id.my_message_info)
    EditText myMessageInfo;
    @BindView(R.id.my_message_photo)
    GridView myMessagePhoto;
    @BindView(R.id.my_message_submit)
    TextView myMessageSubmit;


    private PictureChooseAdapter adapter;
    /**
     * Paths of the chosen photos. onActivityResult replaces this reference, so code must read the
     * field when it needs the list rather than keep an older copy.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        ButterKnife.bind(this);
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        // The adapter gets this activity twice: once as the context and once as the callback for
        // its open, remove and preview actions.
        adapter = new PictureChooseAdapter(this, mSelectPath, maxImgSize, this);
        myMessagePhoto.setAdapter(adapter);
    }

    @OnClick({R.id.my_message_back, R.id.my_message_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_message_back:
                finish();
                break;
            case R.id.my_message_submit:
                createMyMessageData(mSelectPath);
                break;
            default:
                break;
        }
    }

    private void createMyMessageData(List<String> select) {
        // The server receives 1 when the box is checked and 0 otherwise.
        int anonymous = (myMessageCheckBox.isChecked() ? 1 : 0);
        // Holds one part per chosen path. With no photos the array is empty and the request is
        // still sent.
        MultipartBody.Part[] imgList = new MultipartBody.Part[select.size()];
        File file;
        for (int i = 0; i < select.size(); i++) {
            file = new File(select.get(i));
            try {
                // Each photo is compressed to a new file before upload, and the compressed file's
                // name becomes the part's filename. Every part uses the same field name, img_list,
                // and is labelled image/png.
                file = new Compressor(this).compressToFile(file);
                imgList[i] = MultipartBody.Part.createFormData("img_list", file.getName(),
                        RequestBody.create(MediaType.parse("image/png"), file));
            } catch (IOException e) {
                e.printStackTrace();
                // Nothing is sent without the photo the user chose.
                Toast.makeText(this, R.string.my_message_commit_failed, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        commitMyMessage(anonymous, imgList);
    }

    private void commitMyMessage(int anonymous, MultipartBody.Part[] imgList) {
        // The email is trimmed, but the message text is sent exactly as typed.
        RetrofitHelper.getInstance().getMeService()
                .updateMyMessage(myMessageEMail.getText().toString().trim(), anonymous,
                        myMessageInfo.getText().toString(), imgList)
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("提交信息", jsonObject.toString());
                        // A res_code of 0 counts as success. Any other value shows the same
                        // failure toast as a network error.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            Toast.makeText(MyMessageActivity.this, R.string.my_message_commit_success, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyMessageActivity.this, R.string.my_message_commit_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyMessageActivity.this, R.string.my_message_commit_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    @Override
    public void updateGvImgShow(int position) {
        // Removing a photo here also changes what submit uploads, since submit reads mSelectPath.
        mSelectPath.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void previewImg(int position) {

    }

    @Override
    public void openGallery() {
        pickImage();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // Only RESULT_OK replaces the selection; a cancelled picker keeps the previous one.
            if (resultCode == RESULT_OK) {
                mSelectPath = data.getStringArrayListExtra("select_result");
                // The adapter is rebuilt because mSelectPath now refers to a different list from
                // the one the old adapter was given.
                adapter = new PictureChooseAdapter(this, mSelectPath, maxImgSize, this);
                myMessagePhoto.setAdapter(adapter);
            }
        }
    }

    private void pickImage() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Requests the permission instead of opening the picker. onRequestPermissionsResult
            // calls pickImage again once the permission is granted.
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_STORAGE_READ_ACCESS_PERMISSION);
        } else {
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(false);
            selector.count(maxImgSize);
            selector.multi();
            // Pre-selects the current photos in the picker. The picker allows up to maxImgSize
            // choices in multi-select mode and shows no camera entry.
            selector.origin(mSelectPath);
            selector.start(this, REQUEST_IMAGE);
        }
    }

    private void requestPermission(final String permission, int code) {

        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, code);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_STORAGE_READ_ACCESS_PERMISSION) {
            // An interrupted request delivers an empty result array
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A denial does nothing. The user has to tap the add action again to be asked
                // again.
                pickImage();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
