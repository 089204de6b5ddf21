package com.melritec.common.global.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v1/quote/history_trades. No screen in the build reads its fields yet.
 */
public class OrderPoints implements Serializable {
}
