package com.melritec.account.mvp.model.entity;

/** Whether the message settings need the member's attention (AccountApi). */
public class MsgNeedSettingBean {
}
