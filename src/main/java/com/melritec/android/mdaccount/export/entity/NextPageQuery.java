package com.melritec.android.mdaccount.export.entity;

/** The cursor of the inbox: where the next page starts (tail_mark, "" = first) and its size. */
public class NextPageQuery {
    public String tail_mark = "";
    public int page_size = 20;
}
