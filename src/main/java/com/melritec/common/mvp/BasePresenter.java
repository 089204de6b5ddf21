package com.melritec.common.mvp;

import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter of one screen. The screen attaches itself (attachView) when it is created and
 * detaches when destroyed; mView is null before and after, so late answers check it.
 */
public class BasePresenter<M extends MvpModel, V extends BaseView> {
    protected M mModel;
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        mView = null;
    }

    public V getView() {
        return mView;
    }

    /** The screen, when it has a lifecycle; API calls bound to it drop answers after it dies. */
    public LifecycleOwner getLifecycleOwner() {
        return mView instanceof LifecycleOwner ? (LifecycleOwner) mView : null;
    }

    /** The screen is going away (its onDestroy): the model is released and the view dropped; a presenter also stops its own work here. */
    public void onDestroy() {
        detachView();
    }
}
