package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/** Posted after blocking or unblocking a member: who, and whether they are blocked now. */
public class BlockToggleResultWrapper implements Serializable {
    public final String member_id;
    public final boolean blocked;

    public BlockToggleResultWrapper(String member_id, boolean blocked) {
        this.member_id = member_id;
        this.blocked = blocked;
    }
}
