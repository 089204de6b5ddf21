package com.melritec.common.global.entity.js;

/** lbCloseWebView argument: root closes every web page of the stack, not only this one. */
public class JsBridgeCloseWeb {
    public boolean root;
}
