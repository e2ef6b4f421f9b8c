/*
 * Sends the registration screen's network requests and reports their outcomes back to the view it
 * holds. Both requests go through the helper's login/register service and are composed with its
 * schedulers. They are also bound to the view's lifecycle provider, so they stop at ON_DESTROY.
 * Each reply is a JsonObject whose res_code decides which view callback runs, and each view call
 * inside the observers first checks that mView is still set.
 */
package com.soltavel.scanbee.ui.register;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RegisterPresenter extends BasePresenter<RegisterActivity> implements
        RegisterContract.IRegisterPresenter {

    @Override
    public void getVerifyCode(String countryCode, String phoneNum) {
        // mView is dereferenced here while the request is built, so a view must be attached before
        // this is called; the null checks below only cover replies that arrive later.
        RetrofitHelper.getInstance()
                .getLoginRegisterService()
                .getVerifyCode(countryCode, phoneNum)
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try {
                            Log.e("获取手机验证码",jsonObject.toString());
                            // Throws if res_code is missing or not numeric; the catch below then
                            // only logs it, and the view gets no callback.
                            int resCode = jsonObject.get("res_code").getAsInt();
                            // Only code 4 reaches the view. Any other code, including a successful
                            // send, produces no callback from this method.
                            if (resCode == 4) {
                                // 显示手机号码已被注册
                                Log.e("返回码","返回码为4");
                                if (mView != null){
                                    mView.showPhoneRegistered();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or stream error is reported through the general showError, not
                        // through the phone-registered path.
                        if (mView != null) {
                            mView.showError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void infoLocalCheck(String userName, String phoneNum, String emailAddress, String password) {

    }

    @Override
    public void register(String userName, String phoneNum, String gender, String emailAddress, String password, String verifyCode) {
        // Each value is put as given, so a null argument is sent as a null entry under its key.
        HashMap<String,String> map = new HashMap<>();
        map.put("userName",userName);
        map.put("mobile",phoneNum);
        map.put("gender",gender);
        map.put("email",emailAddress);
        map.put("password",password);
        map.put("verifyCode",verifyCode);
        // 日志中不输出密码
        HashMap<String,String> logMap = new HashMap<>(map);
        logMap.remove("password");
        Log.e("map",logMap.toString());
        RetrofitHelper.getInstance()
                .getLoginRegisterService()
                .register(map)
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        try{
                            Log.e("注册",jsonObject.toString());
                            int resultCode = jsonObject.get("res_code").getAsInt();
                            // A res_code of 0 means success and any other value means failure,
                            // as does a reply that cannot be read.
                            if (resultCode == 0){
                                if (mView!=null){
                                    mView.registerSuccess();
                                }
                            }else{
                                if (mView!=null){
                                    mView.registerFailed();
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (mView!=null){
                                mView.registerFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure is also reported as registerFailed, so the view
                        // cannot tell it apart from a rejected registration.
                        if (mView!=null){
                            mView.registerFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
