package com.melritec.wealth.mvp.model.entity;

/** The answer of WealthApi.hasQuestionnaire (GET /v1/questionnaire/has). */
public class Questionnaire {
}
