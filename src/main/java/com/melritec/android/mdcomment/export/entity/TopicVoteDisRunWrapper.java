package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The data of the social API's answer to POST /social/vote/submit: the vote's new state (count,
 * ended, whether the member has voted) and its options; also posted as "topic_vote_changed".
 */
public class TopicVoteDisRunWrapper implements Serializable {
    private String vote_id;
    private String submitteds_count;
    private Boolean ended;
    private Boolean submitted;
    private List<TopicVoteOption> options;

    public String getVote_id() { return vote_id; }
    public void setVote_id(String vote_id) { this.vote_id = vote_id; }
    public String getSubmitteds_count() { return submitteds_count; }
    public void setSubmitteds_count(String submitteds_count) { this.submitteds_count = submitteds_count; }
    public Boolean getEnded() { return ended; }
    public void setEnded(Boolean ended) { this.ended = ended; }
    public Boolean getSubmitted() { return submitted; }
    public void setSubmitted(Boolean submitted) { this.submitted = submitted; }
    public List<TopicVoteOption> getOptions() { return options; }
    public void setOptions(List<TopicVoteOption> options) { this.options = options; }
}
