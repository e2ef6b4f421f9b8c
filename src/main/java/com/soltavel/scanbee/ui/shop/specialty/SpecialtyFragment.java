/*
 * Loads a shop's specialty dishes from the server and lists them once the fragment first becomes
 * visible. onCreateView binds the ListView, creates the lifecycle provider and reads serialNum and
 * serialType from the arguments. onFragmentFirstVisibleLoad passes these to getSpecialInfo, which
 * sends them with the saved token and menu language. The request chain is bound to ON_DESTROY. A
 * response with res_code 0 is turned into Specialty items shown through ShopHomeListAdapter, and a
 * request error shows a toast.
 */
package com.soltavel.scanbee.ui.shop.specialty;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.ShopHomeListAdapter;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.Specialty;
import com.soltavel.scanbee.constant.UrlConstant;
import com.soltavel.scanbee.http.RetrofitHelper;
import com.soltavel.scanbee.http.RxSchedulers;
import com.soltavel.scanbee.utils.SPUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:商家特色菜
 */
public class SpecialtyFragment extends BaseLazyFragment {

    @BindView(R.id.specialty_listView)
    ListView specialtyListView;
    Unbinder unbinder;

    /**
     * Null when there are no arguments or the key is absent.
     */
    private String serialNum;
    private int serialType;

    public SpecialtyFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //将fragment的中的View进行解析和内容绑定成fragment的组视图View
        View view = inflater.inflate(R.layout.fragment_specialty, container, false);
        //将fragment进行绑定
        unbinder = ButterKnife.bind(this, view);
        // getSpecialInfo composes through this provider, so it has to be set before the
        // first-visible load runs.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

        Bundle bundle = getArguments();
        serialNum = (String) (bundle != null ? bundle.getSerializable("serialNum") : null);
        // The default 100 applies only when there is no Bundle at all. If a Bundle exists without
        // "serialType", getSerializable returns null and unboxing it throws NullPointerException.
        serialType = (Integer) (bundle != null ? bundle.getSerializable("serialType") : Integer.valueOf(100));

        return view;
    }

    private void getSpecialInfo(String serialNum, int serialType) {
        // Scheduler setup is composed first and the ON_DESTROY binding second, so the subscription
        // is disposed when the fragment is destroyed.
        RetrofitHelper.getInstance().getShopHomeService().getShopInformation(serialNum, SPUtil.getInstance().getToken()
                , serialType, SPUtil.getInstance().getMenuLanguage())
                .compose(RxSchedulers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Observer<JsonObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JsonObject jsonObject) {
                Log.e("获取商家特色菜信息", jsonObject.toString());
                // Only res_code 0 is handled; any other code leaves the list as it was.
                if (jsonObject.get("res_code").getAsInt() == 0) {
                    // A missing key or a wrong JSON type anywhere in "data" throws inside this
                    // try. The stack trace is printed and the list keeps its previous adapter.
                    try {
                        //获取商家特色菜数组
                        JsonObject dataObj = jsonObject.getAsJsonObject("data");
                        List<Specialty> specialtyBeans = new ArrayList<>();
                        JsonArray dishArray = dataObj.getAsJsonArray("dish_list");

                        for (int i = 0; i < dishArray.size(); i++) {
                            //获取商家特色菜对象
                            JsonObject infoObj = dishArray.get(i).getAsJsonObject();
                            Specialty specialtyBean = new Specialty();
                            specialtyBean.setFoodName(infoObj.get("name").getAsString());
                            // The image URL is PICTURE_PREFIX + img + PICTURE_PATTERN +
                            // PICTURE_LIST; for example, img "a.jpg" gives PICTURE_PREFIX +
                            // "a.jpg" + PICTURE_PATTERN + PICTURE_LIST.
                            specialtyBean.setFoodImgUrl(UrlConstant.PICTURE_PREFIX + infoObj.get("img").getAsString()
                                    + UrlConstant.PICTURE_PATTERN + UrlConstant.PICTURE_LIST);
                            specialtyBean.setFoodIngredients(infoObj.get("info").getAsString());
                            specialtyBean.setFoodPrice(infoObj.get("price").getAsDouble());

                            specialtyBeans.add(specialtyBean);
                        }
                        // Each successful response builds a new adapter that replaces the previous
                        // one, rather than adding to it.
                        ShopHomeListAdapter specialtyListAdapter = new ShopHomeListAdapter(getActivity(), specialtyBeans);
                        specialtyListView.setAdapter(specialtyListAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Every error reaching the observer, not just network failures, shows the same
                // net_error toast.
                Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected void onFragmentFirstVisibleLoad() {
        // Uses the values read in onCreateView; this runs only on the first visibility, so the
        // list is not refreshed on later visits.
        getSpecialInfo(serialNum, serialType);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears specialtyListView; a second unbind throws IllegalStateException.
        unbinder.unbind();
    }

}
