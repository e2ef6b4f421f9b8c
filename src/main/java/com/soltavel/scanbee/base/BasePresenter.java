/*
 * Holds a view of type V from attachView until detachView sets it back to null.
 */
package com.soltavel.scanbee.base;

/**
 * Presenter 基类：持有界面（View），界面销毁时解除，回调里判断 mView 是否为空。
 */
public abstract class BasePresenter<V> {

    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
