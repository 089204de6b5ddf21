package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/stock/activity/klines. No screen in the build reads its fields yet.
 */
public class StockKlineMineInfo implements Serializable {
}
