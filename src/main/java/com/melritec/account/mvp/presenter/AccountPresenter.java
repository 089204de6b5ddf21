/*
 * Runs two account tasks off the main thread and reports the results to the view: logging out
 * through the account service reached via the route table, and computing a device fingerprint
 * string. Each task is a one-shot Observable that runs on the io scheduler and is observed on the
 * Android main thread, so the blocking work stays in the background while the view callbacks run
 * on the UI thread. Every subscription is collected in one CompositeDisposable that onDestroy
 * disposes, which stops pending results from reaching a destroyed view.
 */
package com.melritec.account.mvp.presenter;

import android.content.Context;

import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.router.RouteTable;
import com.melritec.core.uitls.DeviceUtils;
import com.melritec.core.uitls.CacheUtils;

import contract.AccountContract;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {
    /**
     * Shared by both tasks; after it is disposed in onDestroy, RxJava disposes any later
     * subscription added to it at once, so a call made after destruction delivers nothing.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();

    public void logout(Context context) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                RouteTable.router.accountService().getInstance().getService().logout();
                // Only this one value is emitted and onComplete is not called; the empty string
                // just signals that logout finished, and onNext ignores its content.
                emitter.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.onLogoutSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void loadDeviceInfo(Context context) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The fingerprint is the digest of the cached device key joined directly with the
                // device id, both read on the io thread.
                emitter.onNext(CacheUtils.digest(CacheUtils.getDeviceKey(context) + DeviceUtils.getId()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        mView.showDeviceInfo(s);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

}
