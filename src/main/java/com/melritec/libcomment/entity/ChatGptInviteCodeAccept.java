package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to POST /v1/promotion/quick-invite/accept. No screen in the build reads its fields yet.
 */
public class ChatGptInviteCodeAccept implements Serializable {
}
