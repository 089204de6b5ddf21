package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v1/promotion/quick-invite/accept. The invite-code gate reads whether the code was taken.
 */
public class ChatGptInviteCodeAccept implements Serializable {
    /** Whether the code was valid and is now used by this member. */
    private boolean accepted;

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }
}
