package com.melritec.account.mvp.model.entity;

/** A monthly or daily statement entry (AccountApi statements). */
public class AccountStatementEntity {
}
