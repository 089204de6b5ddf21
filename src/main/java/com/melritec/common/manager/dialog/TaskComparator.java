package com.melritec.common.manager.dialog;

import java.util.Comparator;

/**
 * Order of a DialogManager queue: by the number of the priority code ("M-400" before "P-500"),
 * the lower number first; equal numbers keep the order they were added in. A code without a
 * number goes last.
 */
class TaskComparator implements Comparator<DialogTask> {

    static int rank(String priority) {
        if (priority == null) return Integer.MAX_VALUE;
        int dash = priority.lastIndexOf('-');
        try {
            return Integer.parseInt(priority.substring(dash + 1).trim());
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public int compare(DialogTask a, DialogTask b) {
        int byRank = Integer.compare(rank(a.getPriority()), rank(b.getPriority()));
        return byRank != 0 ? byRank : Long.compare(a.getAddTimeStamp(), b.getAddTimeStamp());
    }
}
