package com.melritec.account.mvp.model.entity;

/** The agreements a member has to accept (AccountApi). */
public class AgreementInfo {
}
