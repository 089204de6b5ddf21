package com.melritec.common.global.entity.js;

/** lbVibrate argument: time in seconds. */
public class JsBridgeVibrate {
    private double time;

    public double getTime() { return time; }
}
