package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /news/brief_securities. No screen in the build reads its fields yet.
 */
public class NewsStockDetailModel implements Serializable {
}
