package com.melritec.account.mvp.model.entity;

/** The member's account manager contact (AccountApi). */
public class SupportManagerInfo {
}
