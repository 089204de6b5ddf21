package com.melritec.account.mvp.model.entity;

/** Region of the caller's IP address (AccountApi). */
public class ParseIPInfo {
}
