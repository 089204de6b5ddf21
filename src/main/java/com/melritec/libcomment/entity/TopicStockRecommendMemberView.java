package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/recommend_member_view. No screen in the build reads its fields yet.
 */
public class TopicStockRecommendMemberView implements Serializable {
}
