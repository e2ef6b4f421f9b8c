/*
 * Shows the user's avatar and nickname above a grid of menu entries, each opening another screen.
 * onCreateView binds the views, creates the lifecycle provider and attaches a MePresenter, in that
 * order, and the presenter's requests start only on the first visible load. Results come back
 * through showUserInfo, showNetError or reLogin. Tapping the avatar opens the personal page for a
 * result, and a RESULT_OK reply reloads the user info; onDestroyView detaches the presenter and
 * drops the bindings.
 */
package com.soltavel.scanbee.ui.main.me;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.soltavel.scanbee.R;
import com.soltavel.scanbee.adapter.MeFragmentGradAdapter;
import com.soltavel.scanbee.base.BaseLazyFragment;
import com.soltavel.scanbee.bean.MeFragmentGradItem;
import com.soltavel.scanbee.bean.User;
import com.soltavel.scanbee.config.GlideApp;
import com.soltavel.scanbee.ui.login.LoginActivity;
import com.soltavel.scanbee.ui.me.collection.MyCollectionActivity;
import com.soltavel.scanbee.ui.me.coupon.MyCouponActivity;
import com.soltavel.scanbee.ui.me.message.MyMessageActivity;
import com.soltavel.scanbee.ui.me.order.MyOrderActivity;
import com.soltavel.scanbee.ui.me.setting.MySettingActivity;
import com.soltavel.scanbee.ui.me.setting.personal.PersonalActivity;
import com.soltavel.scanbee.utils.SPUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseLazyFragment implements MeContract.IMeView {
    @BindView(R.id.me_fragment_userImg)
    RoundedImageView meFragmentUserImg;
    @BindView(R.id.me_fragment_userName)
    TextView meFragmentUserName;
    @BindView(R.id.me_fragment_gradView)
    GridView meFragmentGradView;
    /**
     * Public so MePresenter can bind its requests to this fragment until ON_DESTROY; it is null
     * until onCreateView runs, so requests must not start earlier.
     */
    public LifecycleProvider<Lifecycle.Event> lifecycleProvider;
    private MePresenter mePresenter;
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Binding comes first because initGradView reads meFragmentGradView, and the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Created before the presenter is attached, since both presenter requests read this
        // provider from the view.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
        mePresenter = new MePresenter();
        mePresenter.attachView(this);
        initGradView();
        return view;
    }

    /**
     * Builds the four menu entries in a fixed order; the click handler below maps grid positions
     * to screens by that same order, so 0 opens orders, 1 messages, 2 settings and 3 collection.
     */
    private void initGradView() {
       List<MeFragmentGradItem> list=new ArrayList<>();
       MeFragmentGradItem myOrder=new MeFragmentGradItem();
       myOrder.setImgId(R.mipmap.icon_order);
       myOrder.setMenuName(getResources().getString(R.string.my_order));
       list.add(myOrder);
        MeFragmentGradItem myMessage=new MeFragmentGradItem();
        myMessage.setImgId(R.mipmap.icon_message);
        myMessage.setMenuName(getResources().getString(R.string.my_message));
        list.add(myMessage);
        MeFragmentGradItem mySetting=new MeFragmentGradItem();
        mySetting.setImgId(R.mipmap.icon_setting);
        mySetting.setMenuName(getResources().getString(R.string.my_setting));
        list.add(mySetting);
        MeFragmentGradItem myCollection=new MeFragmentGradItem();
        myCollection.setImgId(R.mipmap.icon_collection);
        myCollection.setMenuName(getResources().getString(R.string.my_collection));
        list.add(myCollection);
        MeFragmentGradAdapter meFragmentGradAdapter=new MeFragmentGradAdapter(getContext(),list);
        meFragmentGradView.setAdapter(meFragmentGradAdapter);
        meFragmentGradView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the index into the list built above, so adding or reordering entries
                // there needs a matching change here.
                switch (position){
                    case 0://我的订单
                        startActivity(new Intent(getContext(), MyOrderActivity.class));
                        break;
                    case 1://我的消息
                        startActivity(new Intent(getContext(), MyMessageActivity.class));
                        break;
                    case 2://我的设置
                        startActivity(new Intent(getContext(), MySettingActivity.class));
                        break;
                    case 3://我的收藏
                        startActivity(new Intent(getContext(), MyCollectionActivity.class));
                        break;
                    case 4://我的优惠券
                        startActivity(new Intent(getContext(), MyCouponActivity.class));
                    default:break;
                }
            }
        });
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void finishRefresh() {

    }

    /**
     * Detaches the presenter, then releases the ButterKnife bindings, which set the three view
     * fields back to null; after this the view fields must not be used.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mePresenter.detachView();
        unbinder.unbind();
    }

    /**
     * Starts the profile and push-status requests; their results arrive later through the view
     * callbacks or, for push status, only in SPUtil.
     */
    @Override
    protected void onFragmentFirstVisibleLoad() {
        mePresenter.getUserInfo();
        mePresenter.getPushStatus();
        SPUtil.getInstance().isLogin();
    }

    /**
     * Fills the header from the avatar URL and nickname that MePresenter cached in SPUtil after a
     * successful profile load.
     */
    private void setUserdata() {
        String userHeader = SPUtil.getInstance().getUserHeader();
        String userNickName = SPUtil.getInstance().getUserNickName();
        Glide.with(getContext()).load(userHeader).into(meFragmentUserImg);
        meFragmentUserName.setText(userNickName);

    }

    @Override
    public void showNetError() {
        // Loading a null bitmap clears the avatar, and the name is emptied, so a failed request
        // leaves no stale profile on screen.
        Glide.with(getContext()).load((Bitmap) null).into(meFragmentUserImg);
        meFragmentUserName.setText("");
    }

    @Override
    public void reLogin() {
        SPUtil.getInstance().setLogin(false);
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK starts LoginActivity in a fresh task and finishes the existing
        // one, so Back cannot return to this screen after the login flag is cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void showUserInfo(User user) {
        // default_header shows while the image loads and stays if loading fails; the URL was
        // already assembled by MePresenter.analysisData.
        GlideApp.with(getActivity()).load(user.getImgUrl()).placeholder(R.mipmap.default_header).error(R.mipmap.default_header).into(meFragmentUserImg);
        meFragmentUserName.setText(user.getNickName());
        Log.e("用户ID", SPUtil.getInstance().getUserId());
    }


    @OnClick(R.id.me_fragment_userImg)
    public void onViewClicked() {//点击图像进入个人信息页 resultCode返回设置个人信息是否成功的信息
        Intent intent = new Intent(getContext(), PersonalActivity.class);
        // Request code 1001 is matched in onActivityResult to decide whether to reload the
        // profile.
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the personal page answers request 1001 with RESULT_OK; a cancelled or
        // failed edit leaves the shown profile as is.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            mePresenter.getUserInfo();
        }
    }
}
