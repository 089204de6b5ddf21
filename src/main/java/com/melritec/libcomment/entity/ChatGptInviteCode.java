package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v1/promotion/quick-invites. The PortAI chat shows how many invite codes the member can still hand out.
 */
public class ChatGptInviteCode implements Serializable {
    private java.util.List<String> codes;

    public java.util.List<String> getCodes() { return codes; }
    public void setCodes(java.util.List<String> codes) { this.codes = codes; }
}
