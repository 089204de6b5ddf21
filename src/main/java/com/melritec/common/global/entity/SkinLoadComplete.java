package com.melritec.common.global.entity;

/** Posted on the EventBus when a skin (day/night theme) has finished loading. */
public class SkinLoadComplete {
}
