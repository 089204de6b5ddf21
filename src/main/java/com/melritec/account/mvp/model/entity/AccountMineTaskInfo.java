package com.melritec.account.mvp.model.entity;

/** The mine tab's task list (AccountApi, tasks and rewards). */
public class AccountMineTaskInfo {
}
