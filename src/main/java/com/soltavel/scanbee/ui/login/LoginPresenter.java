/*
 * Sends the login request for the attached LoginActivity and turns the reply into view callbacks.
 * login shows the loading dialog, runs the request on the schedulers from RxSchedulers and ties it
 * to the activity's lifecycle. On a reply it either stores the session through saveUserData or
 * reports failure. Each reply or error path closes the dialog before calling the view.
 */
package com.soltavel.scanbee.ui.login;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContract.ILoginPresenter {


    @Override
    public void login(String phone, String password, String deviceId) {
        // mView is used here without a null check, so login may be called only while a view is
        // attached.
        mView.showLoading();
        Log.e("开始登陆",phone+deviceId);
        RetrofitHelper.getInstance().getLoginRegisterService()
                .login(phone, password, deviceId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        Log.e("登陆返回信息",String.valueOf(jsonObject.get("res_code")));
                        // res_code 0 means success; any other value, for example 1, is reported as
                        // a plain failure and its detail is dropped.
                        int code = jsonObject.get("res_code").getAsInt();
                        if (code == 0) {
                            // 登陆成功，save user data
                            try {
                                // A missing or mistyped field in the reply throws here, and the
                                // catch treats that as a failed login.
                                saveUserData(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Undoes the login flag that saveUserData sets first; a token or
                                // id saved before the throw stays stored.
                                SPUtil.getInstance().setLogin(false);
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.LoginFailed();
                                }
                                return;
                            }
                            if (mView != null) {
                                mView.hideLoading();
                                mView.LoginSuccess();
                            }
                        } else {
                            //登陆失败
                            if (mView != null) {
                                mView.hideLoading();
                                mView.LoginFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.LoginFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Expects data.token, data.user.id and data.user.username, each read as a string and saved in
     * this order, so a failure partway leaves the earlier values saved.
     */
    private void saveUserData(JsonObject jsonObject) {
        SPUtil.getInstance().setLogin(true);
        JsonObject data = jsonObject.getAsJsonObject("data");
        String token = data.get("token").getAsString();
        SPUtil.getInstance().saveToken(token);
        JsonObject user = data.getAsJsonObject("user");
        String userId = user.get("id").getAsString();
        SPUtil.getInstance().saveUserId(userId);
        String userName = user.get("username").getAsString();
        SPUtil.getInstance().saveUserName(userName);
    }


}
