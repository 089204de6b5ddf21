package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/portai/quick_invite. The PortAI chat shows its invite entry when show is set.
 */
public class ChatGptInviteCodeHas implements Serializable {
    private boolean show;

    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
}
