package com.melritec.common.global.entity;

/** Posted on the EventBus when the member info has been loaded fresh from the server (not from the cache). */
public class LoadMemberInfoFinish {
}
