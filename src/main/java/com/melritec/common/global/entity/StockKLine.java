package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/quote/kline. No screen in the build reads its fields yet.
 */
public class StockKLine implements Serializable {
}
