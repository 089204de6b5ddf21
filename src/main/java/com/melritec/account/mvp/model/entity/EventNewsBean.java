package com.melritec.account.mvp.model.entity;

/** Event news of the message centre (AccountApi). */
public class EventNewsBean {
}
