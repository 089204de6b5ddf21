package com.melritec.common.global.entity;

/** Posted on the EventBus to switch the reader page between its normal and reading modes. */
public class ChangeModeEvent {
}
