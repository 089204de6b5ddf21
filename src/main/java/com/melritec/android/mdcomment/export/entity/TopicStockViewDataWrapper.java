package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /social/topic_views, POST /social/topic_views. No screen in the build reads its fields yet.
 */
public class TopicStockViewDataWrapper implements Serializable {
}
