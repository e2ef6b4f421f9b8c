/*
 * Tells subclasses when the fragment is first shown and when its visibility changes. It uses the
 * view from onViewCreated and the hint from setUserVisibleHint, which can arrive in either order.
 * Whichever of the two comes second with the fragment visible triggers onFragmentFirstVisibleLoad
 * once, and each change to visible or hidden goes to onFragmentVisibleChange. initVariable resets
 * the flags in onCreate and again in onDestroy, so the first-load call repeats only after the
 * fragment is destroyed and created again.
 */
package com.soltavel.scanbee.base;

import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.LifecycleProvider;

public abstract class BaseLazyFragment extends Fragment {

    public LifecycleProvider<Lifecycle.Event> lifecycleProvider;
    //是否第一次加载
    private boolean isFirstVisible;
    //界面是否可见
    private boolean isFragmentVisible;
    //是否复用根布局
    private boolean isReuseView;
    //fragment 的根布局
    private View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Before a view is stored, the hint is only recorded by the superclass, and onViewCreated
     * reads it back later. Repeated false hints report hidden once, since isFragmentVisible is
     * cleared on the first.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (contentView == null) return;
        if (isFirstVisible && isVisibleToUser){
            onFragmentFirstVisibleLoad();
            isFirstVisible = false;
        }

        if (isVisibleToUser){
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }

        if (isFragmentVisible){
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first load waits for a view: on first creation contentView is still null here, so
        // onViewCreated fires it once the subclass's view exists.
        if (isFirstVisible && getUserVisibleHint() && contentView != null){
            onFragmentFirstVisibleLoad();
            isFirstVisible = false;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View page, @Nullable Bundle savedInstanceState) {
        // Only the first view since onCreate or onDestroy is stored and acted on; initVariable is
        // the only place contentView returns to null.
        if (contentView == null){
            contentView = page;
            //如果设置支持滑动可见 且是第一次打开该页面，就需要手动调一次
            if (getUserVisibleHint()){
                if (isFirstVisible){
                    onFragmentFirstVisibleLoad();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // isReuseView is set true by initVariable and not changed here, so the superclass receives
        // the stored contentView.
        super.onViewCreated(isReuseView?contentView:page,savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initVariable();
    }

    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        contentView = null;
        isReuseView = true;
    }

    //第一次显示加载数据
    protected abstract void onFragmentFirstVisibleLoad();

    //Fragment 可见状态变化
    protected void onFragmentVisibleChange(boolean b){

    }
}
