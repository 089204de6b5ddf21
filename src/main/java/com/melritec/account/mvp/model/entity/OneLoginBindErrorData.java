package com.melritec.account.mvp.model.entity;

/** Answer of a one-click login whose phone is bound elsewhere (AccountApi). */
public class OneLoginBindErrorData {
}
