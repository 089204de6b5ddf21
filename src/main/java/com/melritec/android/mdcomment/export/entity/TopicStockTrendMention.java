package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/mention_securities. No screen in the build reads its fields yet.
 */
public class TopicStockTrendMention implements Serializable {
}
