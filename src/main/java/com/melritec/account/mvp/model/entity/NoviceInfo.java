package com.melritec.account.mvp.model.entity;

/** Novice-guide state of the member (AccountApi). */
public class NoviceInfo {
}
