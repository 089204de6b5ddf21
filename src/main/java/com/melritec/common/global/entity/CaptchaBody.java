package com.melritec.common.global.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * The captcha proof sent with a guarded request (the "captcha" parameter): which captcha passed
 * and what it returned.
 */
public class CaptchaBody {
    public GeeTestBean geetest;

    /** type: 0 phone, 1 account/mobile, 2 email, 4 member; account: the encoded identifier. */
    public static class GeeTestBean {
        public int type;
        public String account;
        public String validation;

        public GeeTestBean(int type, String account, String validation) {
            this.type = type;
            this.account = account;
            this.validation = validation;
        }
    }

    public Map<String, Map<String, Object>> toMap() {
        Map<String, Map<String, Object>> map = new HashMap<>();
        if (geetest != null) {
            Map<String, Object> gee = new HashMap<>();
            gee.put("type", geetest.type);
            gee.put("account", geetest.account);
            gee.put("validation", geetest.validation);
            map.put("geetest", gee);
        }
        if (onelogin != null) {
            Map<String, Object> one = new HashMap<>();
            one.put("token", onelogin.token);
            map.put("onelogin", one);
        }
        if (onepass != null) {
            Map<String, Object> pass = new HashMap<>();
            pass.put("token", onepass.token);
            map.put("onepass", pass);
        }
        return map;
    }

    /** The one-click (carrier) login token, when the request is proven by one-click login. */
    public OneLoginBean onelogin;
    /** The one-pass (carrier number check) token. */
    public OnepassBean onepass;

    public static class OneLoginBean {
        public String token;

        public OneLoginBean(String token) {
            this.token = token;
        }
    }

    public static class OnepassBean {
        public String token;

        public OnepassBean(String token) {
            this.token = token;
        }
    }
}
