package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /v1/task-system/guess-rise-fall/community-card. No screen in the build reads its fields yet.
 */
public class Guessing implements Serializable {
}
