package com.melritec.core.network;

/** How a request parameter's value is sent: as is, or as a JSON object or array. */
public final class ParamType {
    public static final int VALUE = 0;
    public static final int OBJECT = 1;
    public static final int ARRAY = 2;

    private ParamType() {
    }
}
