/*
 * Pairs the login action with the view callbacks that report its outcome, beyond the shared base
 * view methods.
 */
package com.soltavel.scanbee.ui.login;

import com.soltavel.scanbee.base.IBaseView;

public interface LoginContract {
    interface ILoginPresenter{
        void login(String phone, String password, String deviceId);
    }

    interface ILoginView extends IBaseView{
        void LoginSuccess();
        void LoginFailed();
        void showLoginResult(String error);
    }

}
