package com.melritec.account.mvp.model.entity;

/** The mine tab's layout data (AccountApi). */
public class MyTabInfo {
}
