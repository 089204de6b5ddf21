package com.melritec.android.mdcomment.export.entity

import java.io.Serializable

/** A vote with its options, as a container page or a post shows it. */
data class TopicVoteDisWrapper(val vote: TopicVote?, val options: List<TopicVoteOption>?) : Serializable

/** A vote: its question, how many have voted, whether it is over, whether the member has voted. */
data class TopicVote(
    val id: String? = null,
    val title: String? = null,
    val submitteds_count: String? = null,
    val ended: Boolean? = null,
    val submitted: Boolean? = null
) : Serializable

/** One answer of a vote, with its count and whether the member chose it. */
data class TopicVoteOption(
    val id: String? = null,
    val content: String? = null,
    val count: String? = null,
    val chosen: Boolean? = null
) : Serializable
