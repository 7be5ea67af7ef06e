/*
 * Contract a screen implements: it supplies an RxLifecycle transformer that streams can be bound
 * to, and it shows or hides a loading indicator and shows toast messages.
 */
package com.ui.mvp;

import com.trello.rxlifecycle2.LifecycleTransformer;

public interface BaseView {

    public abstract <life> LifecycleTransformer<life> bindLifecycle();
    /**
     * 展示加载进度条
     */
    void showLoading(String message);

    /**
     * 关闭加载进度条
     */
    void hideLoading();

    /**
     * 展示Toast
     */
    void showToast(String message);

}
