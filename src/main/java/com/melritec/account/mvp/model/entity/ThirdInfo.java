package com.melritec.account.mvp.model.entity;

/** One linked third-party account: its platform (1 Alipay, 3 WeChat, 6 Twitter, 7 Facebook, 8 Google) and the name shown. */
public class ThirdInfo {
    public int platform;
    public String nickname;
}
