package com.melritec.android.mdcomment.export.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v2/search/hashtag. No screen in the build reads its fields yet.
 */
public class ContainerSearchWrapper implements Serializable {
}
