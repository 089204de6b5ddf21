package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getWithdrawDocTypes (GET portfolio/withdraw/doc_types). */
public class DocType {
}
