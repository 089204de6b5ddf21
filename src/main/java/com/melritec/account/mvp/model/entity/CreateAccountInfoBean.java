package com.melritec.account.mvp.model.entity;

import com.melritec.common.global.entity.CapitalAccountItem;
import com.melritec.common.global.entity.ExternalAccountItem;

import java.util.List;

/**
 * The member's account status answer: the capital accounts (opened or not), the linked external
 * accounts, and how many more brokers the member may open.
 */
public class CreateAccountInfoBean {
    public int allow_open_broker_nums;
    public List<CapitalAccountItem> status;
    public List<ExternalAccountItem> external_links;
}
