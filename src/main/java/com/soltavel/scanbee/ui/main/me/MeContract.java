/*
 * Pairs the presenter that fetches user info with the view that displays a User.
 */
package com.soltavel.scanbee.ui.main.me;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.User;

public class MeContract {
    interface IMePresenter {
        void getUserInfo();
    }
    interface IMeView extends IBaseView {
        void showUserInfo(User user);
    }
}
