/*
 * Fetches the user's profile and push setting for MeFragment. Each request sends the user id and
 * token stored in SPUtil, runs through RxSchedulers.applySchedulers and is bound to the fragment's
 * lifecycle until ON_DESTROY, then branches on the response's res_code. A profile is parsed into a
 * User, cached in SPUtil and passed to showUserInfo, while the push setting is only cached. The
 * view must be attached and its lifecycleProvider set before either method is called.
 */
package com.soltavel.scanbee.ui.main.me;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.User;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MePresenter extends BasePresenter<MeFragment> implements MeContract.IMePresenter {
    @Override
    public void getUserInfo() {
        // mView.lifecycleProvider is read while the chain is built, so a view must be attached and
        // its onCreateView finished before this runs.
        RetrofitHelper.getInstance()
                .getMeService()
                .getUserInfo(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // res_code 0 leads to parsing, 8 to reLogin and any other value to
                        // showNetError; if res_code is absent, get returns null and getAsInt
                        // throws before any branch runs.
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            // Any data field that is missing or of the wrong type throws inside
                            // analysisData before the user is cached or shown, and is reported as
                            // a network error instead.
                            try {
                                analysisData(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // View callbacks are guarded because the response may arrive when
                                // no view is attached.
                                if (mView != null) {
                                    mView.showNetError();
                                }
                            }
                        } else if (jsonObject.get("res_code").getAsInt() == 8) {
                            if (mView != null) {
                                mView.reLogin();
                            }
                        } else {
                            if (mView != null) {
                                mView.showNetError();
                            }
                        }
                    }

                    // Transport or stream failures get the same treatment as an unexpected
                    // res_code.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same request flow and res_code handling as getUserInfo, but a successful result is only
     * stored, not shown.
     */
    public void getPushStatus() {
        RetrofitHelper.getInstance()
                .getMeService()
                .getPushStatus(SPUtil.getInstance().getUserId(), SPUtil.getInstance().getToken())
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject.get("res_code").getAsInt() == 0) {
                            try {
                                analysisPushData(jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView != null) {
                                    mView.showNetError();
                                }
                            }
                        } else if (jsonObject.get("res_code").getAsInt() == 8) {
                            if (mView != null) {
                                mView.reLogin();
                            }
                        } else {
                            if (mView != null) {
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void analysisPushData(JsonObject jsonObject) {
        JsonObject data = jsonObject.getAsJsonObject("data");
        // push_status must be a JSON boolean or a value Gson can read as one; otherwise the
        // exception reaches the catch in onNext.
        boolean push_status = data.get("push_status").getAsBoolean();
        Log.e("是否允许推送:", String.valueOf(push_status));
        SPUtil.getInstance().savePushStatus(push_status);
    }
    private void analysisData(JsonObject jsonObject) {
        JsonObject data = jsonObject.getAsJsonObject("data");
        Log.e("user", data.toString());
        User user = new User();
        user.setNickName(data.get("user_nickname").getAsString());
        // The avatar URL is the stored image name wrapped with fixed parts, e.g. user_image
        // "a.jpg" becomes PICTURE_PREFIX + "a.jpg" + PICTURE_PATTERN + PICTURE_ICON.
        user.setImgUrl(UrlConstant.PICTURE_PREFIX + data.get("user_image").getAsString() + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_ICON);
        user.setBirthday(data.get("user_birthday").getAsString());
        user.setEmail(data.get("user_email").getAsString());
        user.setPhoneNum(data.get("user_mobile").getAsString());
        user.setGender(data.get("userSex").getAsInt());
        // Only the integer 1 marks the email as bound; 0 or any other value gives false.
        user.setEmailBound(data.get("is_bound").getAsInt() == 1);
        // Cached before display so SPUtil already holds the new values when the view renders them.
        saveUserInfoToSharedPreference(user);
        mView.showUserInfo(user);
    }

    /**
     * Stores six of the User fields; the email-bound flag is not cached, and
     * MeFragment.setUserdata reads back the nickname and header.
     */
    private void saveUserInfoToSharedPreference(User user) {
        SPUtil.getInstance().saveUserNickName(user.getNickName());
        SPUtil.getInstance().saveUserHeader(user.getImgUrl());
        SPUtil.getInstance().saveUserBirthday(user.getBirthday());
        SPUtil.getInstance().saveUserGender(user.getGender());
        SPUtil.getInstance().saveUserEmail(user.getEmail());
        SPUtil.getInstance().saveUserPhone(user.getPhoneNum());
    }
}
