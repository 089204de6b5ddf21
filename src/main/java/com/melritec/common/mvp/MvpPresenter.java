package com.melritec.common.mvp;

/**
 * A presenter built with its model. isMainDataLoaded records that the screen's main data has been
 * shown once, so later failures can keep it on screen.
 */
public class MvpPresenter<M extends MvpModel, V extends BaseView> extends BasePresenter<M, V> {
    protected boolean isMainDataLoaded;

    public MvpPresenter(M model) {
        this.mModel = model;
    }
}
