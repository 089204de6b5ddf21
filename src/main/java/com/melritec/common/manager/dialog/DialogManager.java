/*
 * Queues dialogs for each activity and shows at most one at a time for each, keyed by the
 * activity's simple class name. A caller builds a DialogTask, and show(task) offers it to that
 * activity's priority queue through addTask, then tries to display the head. The polled task moves
 * into curDialogTaskMap, and the dismiss listener that addTask attached later removes that entry
 * again. While an activity's fence list is non-empty nothing new is shown for it, and
 * removeTopFence calls show() again once a fence is lifted. A dismissal by itself does not display
 * the next queued task; that waits for the next show call.
 */
package com.melritec.common.manager.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.melritec.core.uitls.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Queue;

import app.AppContext;

public class DialogManager {

    /**
     * Only sizes the priority queue's backing array at first; display order comes from the
     * comparator passed in getQueue, not from this value.
     */
    private static final int INITIAL_CAPACITY = 11;
    /**
     * Pending tasks per activity name; entries are created lazily by getQueue and dropped by
     * clear.
     */
    private final Map<String, Queue<DialogTask>> queueMap;
    /**
     * Per activity name, the names of fences currently raised; show returns early for that
     * activity while its list is non-empty.
     */
    private final Map<String, List<String>> topFenceMap;// 顶层栅栏类
    private final List<String> blackList; // 黑名单列表
    /**
     * The one task currently owned by each activity, set when show polls it and removed on dismiss
     * or clear; while it is present, show polls nothing more for that activity.
     */
    private final Map<String, DialogTask> curDialogTaskMap;

    /**
     * Adds the fence to whichever activity is in front now, not to a named one, and skips
     * duplicates, so adding the same name twice still needs only one removeTopFence.
     */
    public void addTopFence(String actName) {
        List<String> fences = this.getFences(this.getCurActivityName());
        if (fences == null) {
            return;
        }
        if (!fences.contains(actName)) {
            fences.add(actName);
        }
    }

    /**
     * Detaches the current task's dismiss listener before forgetting it, so a later close of that
     * dialog does not call dismiss; pending tasks are discarded, but the activity's fences are
     * kept.
     */
    public void clear(android.app.Activity act) {
        if (act == null) {
            return;
        }
        String actName = act.getClass().getSimpleName();
        DialogTask curDialogTask = curDialogTaskMap.get(actName);
        if (curDialogTask != null) {
            curDialogTask.getDialog().setDialogDismissListener(null);
            curDialogTaskMap.remove(actName);
        }
        LogUtils.log("DialogManagerTask", "clear-ActivityName: " + actName);
        queueMap.remove(actName);
    }

    /**
     * Static entry point that lets code in this package trigger the same cleanup the dismiss
     * listener performs.
     */
    static void dismissForActivity(DialogManager dialogManager, String activityName) {
        dialogManager.dismiss(activityName);
    }

    /**
     * Only forgets the current task; it neither closes the dialog nor shows the next task, so the
     * queue advances on the following show call.
     */
    private void dismiss(String dismissActName) {
        DialogTask curDialogTask = this.getCurDialogTask(dismissActName);
        if (curDialogTask == null) {
            return;
        }
        if (curDialogTask.getDialog() != null) {
            LogUtils.log("DialogManagerTask", "当前正在消失" + ":" + curDialogTask.getPriority());
            removeCurDialogTask(dismissActName);
        }
    }

    private String getCurActivityName() {
        Activity activity = AppContext.getCurrentActivity();
        if (activity == null) return null;
        return activity.getClass().getSimpleName();
    }

    /**
     * An empty or null name returns null instead of looking up the map.
     */
    private DialogTask getCurDialogTask(String activityName) {
        DialogTask dialogTask = null;
        if (!TextUtils.isEmpty(activityName)) {
            dialogTask = this.curDialogTaskMap.get(activityName);
        }
        return dialogTask;
    }

    /**
     * Falls back to the current activity when the name is empty and creates and stores an empty
     * list on first use, so it always returns a list.
     */
    @Nullable
    private List<String> getFences(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            activityName = this.getCurActivityName();
        }

        if (this.topFenceMap.containsKey(activityName) && this.topFenceMap.get(activityName) != null) {
            return this.topFenceMap.get(activityName);
        }
        List<String> list = new ArrayList<>();
        this.topFenceMap.put(activityName, list);
        return list;
    }

    /**
     * The holder class is initialised once, on the first call, which creates the single instance.
     */
    public static DialogManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * Same lookup-or-create scheme as getFences; each new queue orders its tasks with a fresh
     * TaskComparator.
     */
    @Nullable
    private Queue<DialogTask> getQueue(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            activityName = this.getCurActivityName();
        }

        if (this.queueMap.containsKey(activityName) && this.queueMap.get(activityName) != null) {
            return this.queueMap.get(activityName);
        }
        Queue<DialogTask> queue = new PriorityQueue<>(DialogManager.INITIAL_CAPACITY,
                new TaskComparator());
        this.queueMap.put(activityName, queue);
        return queue;
    }

    /**
     * Does not poll: it returns the task currently shown for the activity in front, or null.
     */
    public DialogTask getCurPoll() {
        return getCurDialogTask(getCurActivityName());
    }

    public boolean isBlackListContain(String activityName) {
        return blackList.contains(activityName);
    }

    /**
     * Creates an empty queue for the activity if none existed, because getQueue stores one on
     * lookup; the result is true only when nothing is pending and nothing is current, and a null
     * activity counts as empty.
     */
    public boolean isDialogEmpty(android.app.Activity ac) {
        if (ac == null) {
            return true;
        }
        String actName = ac.getClass().getSimpleName();
        Queue<DialogTask> queue = getQueue(actName);
        DialogTask curDialogTask = curDialogTaskMap.get(actName);
        return ((queue == null || queue.isEmpty()) && curDialogTask == null);
    }

    /**
     * Keyed by the task's own activity name, captured when the task was built, which may differ
     * from the activity now in front.
     */
    private void putCurDialogToMap(DialogTask dialogTask) {
        this.curDialogTaskMap.put(dialogTask.getActivityName(), dialogTask);
    }

    /**
     * Removes the fence from the current activity's list and at once retries show, which displays
     * the next task only if no other fence remains and no task is current.
     */
    public void removeTopFence(String actName) {
        List<String> fences = this.getFences(this.getCurActivityName());
        if (fences == null) {
            return;
        }
        fences.remove(actName);
        this.show();
    }

    private void removeCurDialogTask(String activityName) {
        DialogTask dialogTask = curDialogTaskMap.get(activityName);
        if (dialogTask != null) {
            dialogTask.getDialog().setDialogDismissListener(null);
            curDialogTaskMap.remove(activityName);
        }
    }


    /**
     * Seeds the black list with one activity name; DialogTask checks it at build time and
     * redirects such tasks to another activity name.
     */
    private DialogManager() {
        super();
        this.queueMap = new ArrayMap<>();
        this.topFenceMap = new ArrayMap<>();
        this.curDialogTaskMap = new ArrayMap<>();
        this.blackList = new ArrayList<>();
        this.blackList.add("ApkUpdateActivity");
    }

    public void addTask(final DialogTask dialogTask) {
        // Tasks without a dialog are dropped first, since the listener setup below and show both
        // call getDialog().
        if (dialogTask.getDialog() == null) return;
        String activityName = dialogTask.getActivityName();
        Queue<DialogTask> queue = this.getQueue(activityName);
        if (queue == null) {
            LogUtils.log("DialogManagerTask", "AddTask: 获取当前队列失败 null！");
            return;
        }
        DialogTask curDialogTask = this.getCurDialogTask(activityName);
        // A new task with insert type IGNORE, the Builder default, is dropped while the current
        // task is showing and flagged addToQueue; any other insert type is queued regardless.
        // Example: dialog A is showing and task B is built with defaults, so B is discarded; built
        // with popupInsertType(ADD_QUEUE), B waits in the queue.
        if (curDialogTask != null && curDialogTask.isAddToQueue() && curDialogTask.isShowing() && dialogTask.getPopupInsertType() == DialogTask.IGNORE) {
            LogUtils.log("DialogManagerTask", "AddTask: 忽略:" + dialogTask.getPriority());
            return;
        }
        // The listener captures the task's activity name, so closing the dialog frees that
        // activity's slot even if another activity is in front by then.
        dialogTask.getDialog().setDialogDismissListener(new OnIDialogDismissListener() {
            @Override
            public void onDismiss() {
                DialogManager.this.dismiss(activityName);
            }
        });

        LogUtils.log("DialogManagerTask", "AddTask: 加入队列: " + dialogTask.getPriority());
        queue.offer(dialogTask);
    }

    public void show(DialogTask dialogTask) {
        this.addTask(dialogTask);
        // Shows for the task's activity, not necessarily the current one; if another task is
        // already current there, the new task just waits in the queue.
        this.show(dialogTask.getActivityName());
    }

    public void show() {
        // An empty name makes show(String) resolve the activity in front.
        this.show("");
    }

    private void show(String activityName) {
        if (TextUtils.isEmpty(activityName)) {
            activityName = this.getCurActivityName();
        }
        List<String> fences = this.getFences(activityName);
        if (fences != null && fences.size() > 0) {
            LogUtils.log("DialogManagerTask", "当前添加栅栏无法继续显示:" + fences.get(0));
            return;
        }

        final Queue<DialogTask> queue = this.getQueue(activityName);
        if (queue == null) {
            LogUtils.log("DialogManagerTask", "显示Dialog时无法获取queue null");
            return;
        }

        // One task per activity at a time: a current entry means its dialog has not been dismissed
        // or cleared yet.
        DialogTask curDialogTask = this.getCurDialogTask(activityName);
        if (curDialogTask != null) {
            return;
        }


        DialogTask task = queue.poll();
        if (task == null) {
            return;
        }

        // The polled task becomes current before the checks below, so a task already marked
        // showing stays current and blocks further polls without being shown again.
        putCurDialogToMap(task);
        if (task.isShowing() || task.getDialog() == null) {
            return;
        }

        // This flag is what addTask's IGNORE check reads for later tasks of the same activity.
        task.setShowing(true);
        LogUtils.log("DialogManagerTask", "当前正在显示:" + task.getPriority());
        task.getDialog().showIDialog();
    }

    private static class SingletonHolder {
        private static final DialogManager instance = new DialogManager();

        public static DialogManager get() {
            return instance;
        }
    }

}
