/*
 * Asks the model to mark notifications of one type as read, and when that request succeeds posts a
 * NotificationReadEvent on the default EventBus for any subscriber; a failed request is dropped
 * without any event or retry.
 */
package com.melritec.libcomment.ui.presenter;

import com.melritec.common.mvp.MvpPresenter;

import org.greenrobot.eventbus.EventBus;

import callback.ApiCallback;
import contract.NotificationContract;
import event.NotificationReadEvent;
import model.NotificationModel;

public class NotificationPresenter extends MvpPresenter<NotificationContract.Model, NotificationContract.View> {

    public NotificationPresenter(NotificationModel model) {
        super(model);
    }

    public void markNotificationsRead(int type) {
        mModel.setNotifycatiesReaded(type).enqueue(new ApiCallback() {
            @Override
            public void onReqSuccess(Object data) {
                // The event is posted only from the success callback, so subscribers hear of it
                // after the model's request completes.
                EventBus.getDefault().post(new NotificationReadEvent());
            }

            @Override
            public void onReqFailed(int errorCode, String errorStr) {

            }
        });
    }
}
