package com.melritec.account.mvp.model.entity.re;

/** Price alert settings list (AccountApi /stock/price/notify). */
public class RePriceNotifyConfigList {
}
