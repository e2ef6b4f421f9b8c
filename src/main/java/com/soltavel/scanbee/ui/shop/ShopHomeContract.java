/*
 * Pairs the shop home view with its presenter: the presenter loads and holds a Shop and hands it
 * to the view for the shop info, the packing choice and the business-hour dialog.
 */
package com.soltavel.scanbee.ui.shop;

import com.soltavel.scanbee.base.IBaseView;
import com.soltavel.scanbee.bean.Shop;

public class ShopHomeContract {
    interface IShopHomeView extends IBaseView {

        void showShopInfo(Shop shopInfo);

        void showWhetherPack(Shop shopInfo);

        void showBusinessHourDialog(Shop shopInfo);

    }

    interface IShopHomePresenter {

        void getShopInfo(String shopId, int type);

        void collectShop();

        void getBusinessHourDetails();

        void packClick();

    }
}
