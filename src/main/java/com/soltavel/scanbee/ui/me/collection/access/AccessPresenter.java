/*
 * Backs the access-history grid: it fetches the user's collected shops and cancels one collection,
 * both over Retrofit with the user id and token from SPUtil. Each request goes through the shared
 * RxSchedulers setup and is bound to the view's lifecycle until ON_DESTROY. Each reply carries a
 * res_code: 0 means success, 8 sends the user to log in again, and any other code or a transport
 * error shows the network error. Parsed items live in mCollectionList, which is handed to the view
 * and shrunk after a successful delete.
 */
package com.soltavel.scanbee.ui.me.collection.access;

import android.arch.lifecycle.Lifecycle;
import android.util.Log;

import com.soltavel.scanbee.base.BasePresenter;
import com.soltavel.scanbee.bean.MyCollectionGridItem;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class AccessPresenter extends BasePresenter<AccessHistoryFragment> implements AccessContract.IAccessPresenter {


    /**
     * The list passed to showAccessList and shrunk by deleteAccess; parsing appends to it.
     */
    private List<MyCollectionGridItem> mCollectionList=new ArrayList<MyCollectionGridItem>();

    /**
     * Package-private, so only code in this package, such as AccessHistoryFragment, can create it.
     */
    AccessPresenter() {}

    @Override
    public void getAccessList() {
        // Shown before the request; every branch of onNext and onError hides it again while a view
        // is attached. mView must be attached here, since it is read without a null check; the
        // lifecycle binding stops results once the fragment reaches ON_DESTROY.
        mView.showLoading();
        RetrofitHelper.getInstance().getMeService().getShopCollection(
                SPUtil.getInstance().getUserId(),SPUtil.getInstance().getToken() )
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject value) {
                        // Logs the raw reply at error level.
                        Log.e("足迹收藏",value.toString());
                        // Example: {"res_code":0,"data":[...]} is parsed and shown, res_code 8
                        // leads to reLogin, and any other value, such as 1, shows the network
                        // error.
                        if(value.get("res_code").getAsInt()==0){
                            try {
                                // Parsing throws on a missing field or a wrong type; the catch
                                // turns that into the network error, but items added before the
                                // failure stay in the list.
                                analysisAccessData(value);
                                if (mView!=null){
                                    mView.hideLoading();
                                    mView.showAccessList(mCollectionList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (mView!=null){
                                    mView.hideLoading();
                                    mView.showNetError();
                                }
                            }
                        }
                        else if(value.get("res_code").getAsInt()==8){
                            if (mView!=null){
                                mView.hideLoading();
                                mView.reLogin();
                            }
                        }
                        else {
                            if (mView!=null){
                                mView.hideLoading();
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView!=null){
                            mView.hideLoading();
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void deleteAccess(String shopId,int position) {
        // Taken now, so the reply removes this item even if the list has shifted meanwhile.
        final MyCollectionGridItem item=mCollectionList.get(position);
        // Sends the user id, the shop id and the token; the shop id comes from the caller, not
        // from the item taken above.
        RetrofitHelper.getInstance().getMeService().cancelCollectShop(
                SPUtil.getInstance().getUserId(),shopId,SPUtil.getInstance().getToken() )
                .compose(RxSchedulers.<JsonObject>applySchedulers())
                .compose(mView.lifecycleProvider.<JsonObject>bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject value) {
                        Log.e("取消收藏餐厅",value.toString());
                        if(value.get("res_code").getAsInt()==0){
                            // On success, removes the item that was at position when the delete
                            // was sent, then asks the view to redraw.
                            mCollectionList.remove(item);
                            if (mView!=null){
                                // Only reports success; the view gets no list from this call.
                                mView.showDeleteAccessSuccess();
                            }
                        }
                        else if(value.get("res_code").getAsInt()==8){
                            if (mView!=null){
                                // Unlike getAccessList, no loading dialog was shown here, so none
                                // is hidden on any branch.
                                mView.reLogin();
                            }
                        }
                        else {
                            if (mView!=null){
                                mView.showNetError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView!=null){
                            mView.showNetError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void analysisAccessData(JsonObject value) {
        // Expects data to be an array of objects, each with the string fields shop_id, shop_name
        // and shop_img.
        JsonArray jsonArray=value.getAsJsonArray("data");
        for (int i=0;i<jsonArray.size();i++){
            JsonObject object=jsonArray.get(i).getAsJsonObject();
            MyCollectionGridItem historyItem=new MyCollectionGridItem();
            historyItem.setShopId(object.get("shop_id").getAsString());
            historyItem.setName(object.get("shop_name").getAsString());
            // Builds the URL as PICTURE_PREFIX, then shop_img, then PICTURE_PATTERN and
            // PICTURE_LIST, joined in that order with no separators added.
            historyItem.setImgUrl(UrlConstant.PICTURE_PREFIX+object.get("shop_img").getAsString()+
                    UrlConstant.PICTURE_PATTERN+ UrlConstant.PICTURE_LIST);

            // Appends without clearing, so each reply adds all of its parsed entries to whatever
            // the list already holds.
            mCollectionList.add(historyItem);
        }
    }
}
