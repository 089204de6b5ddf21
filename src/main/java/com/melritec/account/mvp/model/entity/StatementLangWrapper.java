package com.melritec.account.mvp.model.entity;

/** Statement languages on offer (AccountApi). */
public class StatementLangWrapper {
}
