package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The answer of GET /social/mention_securities: how often the stock was talked about — the
 * mention count, the talk in time buckets (security_trends: each bucket's time span, its latest
 * post and the prevailing view) and the stock's milestones (type 1 = an event shown on the chart).
 */
public class TopicStockTrendMention implements Serializable {
    private int mentions_count;
    private java.util.List<TopicStockSecurityTrend> security_trends;
    private java.util.List<TopicStockMilestone> milestones;

    public int getMentions_count() { return mentions_count; }
    public void setMentions_count(int mentions_count) { this.mentions_count = mentions_count; }
    public java.util.List<TopicStockSecurityTrend> getSecurity_trends() { return security_trends; }
    public void setSecurity_trends(java.util.List<TopicStockSecurityTrend> security_trends) { this.security_trends = security_trends; }
    public java.util.List<TopicStockMilestone> getMilestones() { return milestones; }
    public void setMilestones(java.util.List<TopicStockMilestone> milestones) { this.milestones = milestones; }
}
