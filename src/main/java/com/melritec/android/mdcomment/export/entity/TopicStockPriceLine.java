package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v1/quote/price_line. No screen in the build reads its fields yet.
 */
public class TopicStockPriceLine implements Serializable {
}
