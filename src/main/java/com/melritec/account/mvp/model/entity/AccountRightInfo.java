package com.melritec.account.mvp.model.entity;

/** The member's rights and benefits (AccountApi). */
public class AccountRightInfo {
}
