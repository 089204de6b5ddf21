package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v1/social/security_simple_views, GET /social/security_views. No screen in the build reads its fields yet.
 */
public class ContainerStockDataWrapper implements Serializable {
}
