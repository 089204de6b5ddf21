package com.melritec.wealth.mvp.model.entity;

/** An item of the answer of WealthApi.getBoundMerchants (GET /v1/pay/bound/mchs). */
public class MMFSupplier {
}
