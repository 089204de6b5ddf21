package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/portai/chat_id. The PortAI chat reads the chat id and the PortAI profile to open.
 */
public class ChatGptIdEntity implements Serializable {
    private String chat_id;
    private String profile_id;

    public String getChat_id() { return chat_id; }
    public void setChat_id(String chat_id) { this.chat_id = chat_id; }
    public String getProfile_id() { return profile_id; }
    public void setProfile_id(String profile_id) { this.profile_id = profile_id; }
}
