package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/portai/dialogs. The PortAI chat shows its messages.
 */
public class ChatGptHistory implements Serializable {
    private java.util.List<ChatGptMessage> messages;

    public java.util.List<ChatGptMessage> getMessages() { return messages; }
    public void setMessages(java.util.List<ChatGptMessage> messages) { this.messages = messages; }
}
