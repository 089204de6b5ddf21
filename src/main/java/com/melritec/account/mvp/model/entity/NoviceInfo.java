package com.melritec.account.mvp.model.entity;

/** Novice-guide state of the member (AccountApi). */
public class NoviceInfo {
    /** The member is new and may be shown the novice guide. */
    public boolean is_novice;

    public boolean isIs_novice() {
        return is_novice;
    }
}
