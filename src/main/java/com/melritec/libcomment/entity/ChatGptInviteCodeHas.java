package com.melritec.libcomment.entity;

import java.io.Serializable;

/**
 * The data of the social API's answer to GET /social/portai/quick_invite. No screen in the build reads its fields yet.
 */
public class ChatGptInviteCodeHas implements Serializable {
}
