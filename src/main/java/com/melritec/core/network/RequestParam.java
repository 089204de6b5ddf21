package com.melritec.core.network;

/** Describes one parameter of a request: its name, its {@link ParamType} and whether it is URL-encoded. */
public class RequestParam {
    public final String name;
    public final int type;
    public final boolean encoded;

    public RequestParam(String name, int type, boolean encoded) {
        this.name = name;
        this.type = type;
        this.encoded = encoded;
    }

    /** A named entry of a request built at run time (from a page's request). */
    public static class Entry extends RequestParam {
        public Entry(String name, int type, boolean encoded) {
            super(name, type, encoded);
        }
    }
}
