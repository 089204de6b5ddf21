package com.melritec.account.mvp.model.entity;

/** Extra rows of the mine tab (AccountApi). */
public class MineAppendInfo {
}
