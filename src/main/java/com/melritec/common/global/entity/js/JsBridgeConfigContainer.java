package com.melritec.common.global.entity.js;

/** lbConfigContainer argument: the container background colour, e.g. "#FFFFFF". */
public class JsBridgeConfigContainer {
    public String backgroundColor;
}
