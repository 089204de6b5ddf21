package com.melritec.libcomment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One message of a PortAI chat: the member's question or PortAI's answer (its text, and the
 * follow-up questions it suggests). hideBelow leaves room under the message while it is the latest.
 */
public class ChatGptMessage implements Serializable {
    public static final String ROLE_QUESTION = "question";
    public static final String ROLE_ANSWER = "answer";

    private String id;
    private String role;
    private String content;
    private List<String> questions;
    private boolean hideBelow;

    public ChatGptMessage() {
    }

    public ChatGptMessage(String role, String content) {
        this.role = role;
        this.content = content;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRole() { return role; }
    public void setRole(String role) { this.role = role; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public List<String> getQuestions() { return questions; }
    public void setQuestions(List<String> questions) { this.questions = questions; }
    public boolean getHideBelow() { return hideBelow; }
    public void setHideBelow(boolean hideBelow) { this.hideBelow = hideBelow; }

    public boolean isQuestion() {
        return ROLE_QUESTION.equals(role);
    }
}
