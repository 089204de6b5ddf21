package com.melritec.common.global.entity;

/** Posted on the EventBus when the member's social profile has been applied (description, invite code, talent…). */
public class LoadSocialProfileFinish {
}
