/*
 * Pairs the registration screen's presenter actions (requesting a code, checking fields locally,
 * submitting) with the view callbacks used to report their outcomes.
 */
package com.soltavel.scanbee.ui.register;

import com.soltavel.scanbee.base.IBaseView;

public class RegisterContract {
    interface IRegisterPresenter {
        void getVerifyCode(String countryCode,String phoneNum);

        void infoLocalCheck(String userName,String phoneNum,String emailAddress,String password);

        void register(String userName,String phoneNum,String gender,String emailAddress,String password,String verifyCode);
    }

    interface IRegisterView extends IBaseView {
        void showError();

        void showPhoneRegistered();

        void registerSuccess();

        void registerFailed();
    }
}
