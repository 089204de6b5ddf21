package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /social/vote/submit. No screen in the build reads its fields yet.
 */
public class TopicVoteDisRunWrapper implements Serializable {
}
