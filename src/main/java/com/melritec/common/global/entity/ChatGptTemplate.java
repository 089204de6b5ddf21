package com.melritec.common.global.entity;

import java.io.Serializable;

/** One PortAI prompt template offered for a target: its prompt id, title and question. */
public class ChatGptTemplate implements Serializable {
    public String prompt_id;
    public String title;
    public String question;
}
