package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v2/portfolio/asset/spec_stock_pl_detail. No screen in the build reads its fields yet.
 */
public class CommentStockProfileWrapper implements Serializable {
}
