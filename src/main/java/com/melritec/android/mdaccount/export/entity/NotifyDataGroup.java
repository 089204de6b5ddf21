package com.melritec.android.mdaccount.export.entity;

import java.util.List;

/** One page of a message group, with the cursor of the next page (null at the end). */
public class NotifyDataGroup {
    public List<NotifyMessage> list;
    public NextPageQuery next_page_query;
}
