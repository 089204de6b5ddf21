/*
 * Describes one dialog request: its dialog object, priority label, insert type, optional payload,
 * and the activity it belongs to. Instances are made only through Builder. The constructor fixes
 * the owning activity name at build time from the activity then in front, and redirects
 * black-listed activities through DialogManager. DialogManager uses that name as its queue key,
 * the priority for ordering and logging, and the showing and addToQueue flags to decide whether
 * new tasks are ignored.
 */
package com.melritec.common.manager.dialog;

import android.app.Activity;

import com.melritec.core.uitls.ActivityUtils;
import app.AppContext;

public class DialogTask {
    /**
     * Priority labels are stored exactly as given; this class neither parses nor compares them.
     */
    public static final String PRIORITY_M400 = "M-400";
    public static final String PRIORITY_M460 = "M-460";
    public static final String PRIORITY_S500 = "S-500";
    public static final String PRIORITY_P480 = "P-480";
    public static final String PRIORITY_P500 = "P-500";
    public static final String PRIORITY_T500 = "T-500";
    public static final String PRIORITY_V510 = "V-510";
    public static final String PRIORITY_V516 = "V-516";
    public static final String PRIORITY_V517 = "V-517";
    /**
     * Only IGNORE is tested, in DialogManager.addTask; any other value, ADD_QUEUE included, lets a
     * task join the queue while another dialog is showing.
     */
    public static final int IGNORE = 1;
    public static final int ADD_QUEUE = 0;
    private String activityName;
    private boolean addToQueue;
    /**
     * Set when the task is built, not when it is offered to the queue, unless overwritten through
     * the setter.
     */
    private long addTimeStamp;//添加队列的时间戳
    private String priority;
    private boolean isShowing;
    private IDialog iDialog;
    private int popupInsertType;
    private Object customData; //业务细分内容

    public String getActivityName() {
        return activityName;
    }

    public long getAddTimeStamp() {
        return addTimeStamp;
    }

    public void setAddTimeStamp(long addTimeStamp) {
        this.addTimeStamp = addTimeStamp;
    }

    public Object getCustomData() {
        return customData;
    }

    public void setCustomData(Object customData) {
        this.customData = customData;
    }

    public boolean isAddToQueue() {
        return addToQueue;
    }

    public void setAddToQueue(boolean addToQueue) {
        this.addToQueue = addToQueue;
    }

    private DialogTask(Builder builder) {
        this.priority = builder.priority;
        this.iDialog = builder.dialog;
        this.popupInsertType = builder.popupInsertType;
        this.customData = builder.customData;
        this.addTimeStamp = System.currentTimeMillis();
        this.addToQueue = true;
        // The owning activity is read once here and has no setter, so a task must be built while
        // the intended activity is in front; with no current activity the name stays null.
        Activity activity = AppContext.getCurrentActivity();
        String activityName = activity == null ? null : activity.getClass().getSimpleName();
        // Building a task also creates the DialogManager singleton if it does not exist yet; for a
        // black-listed activity the task is attributed to ActivityUtils.getLastActivityName()
        // instead.
        if (DialogManager.getInstance().isBlackListContain(activityName)) {
            activityName = ActivityUtils.getLastActivityName();
        }
        this.activityName = activityName;
    }

    public String getPriority() {
        return priority;
    }

    public IDialog getDialog() {
        return iDialog;
    }

    public void setDialog(IDialog dialog) {
        this.iDialog = dialog;
    }

    public int getPopupInsertType() {
        return popupInsertType;
    }

    public void setPopupInsertType(int popupInsertType) {
        this.popupInsertType = popupInsertType;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    public static class Builder {
        private IDialog dialog;
        private String priority;
        private Object customData; //业务细分内容
        /**
         * Defaults to IGNORE, so a task is dropped while another is showing unless the caller sets
         * ADD_QUEUE or another value.
         */
        private int popupInsertType = IGNORE;

        public Builder IDialog(IDialog dialog) {
            this.dialog = dialog;
            return this;
        }


        public Builder popupInsertType(int popupInsertType) {
            this.popupInsertType = popupInsertType;
            return this;
        }


        public Builder priority(String priority) {
            this.priority = priority;
            return this;
        }

        /**
         * Accepts only a String although the task stores customData as Object;
         * DialogTask.setCustomData takes any object.
         */
        public Builder customData(String object) {
            this.customData = object;
            return this;
        }

        public DialogTask build() {
            return new DialogTask(this);
        }
    }

}
