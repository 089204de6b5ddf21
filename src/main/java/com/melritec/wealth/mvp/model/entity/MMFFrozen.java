package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getMmfFrozen (GET /mmf/frozen). */
public class MMFFrozen {
}
