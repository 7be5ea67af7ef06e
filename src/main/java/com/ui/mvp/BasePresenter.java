package com.ui.mvp;

/**
 * Base of the screens' presenters: holds the view between attachView (in onCreate) and
 * detachView (in onDestroy), so results arriving later are not delivered to a dead screen.
 */
public class BasePresenter<V extends BaseView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
