package com.melritec.account.mvp.model.entity;

/** Interest tags a member can pick (AccountApi). */
public class InterestTagInfo {
}
