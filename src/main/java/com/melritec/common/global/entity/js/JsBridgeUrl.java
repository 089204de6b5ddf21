package com.melritec.common.global.entity.js;

/** An argument that carries just a url. */
public class JsBridgeUrl {
    public String url;
}
