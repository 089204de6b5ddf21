package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.listStatements (GET /portfolio/statement/list). */
public class BillRecordsNew {
}
