package com.melritec.core.network;

/** One {name} of a request path template and the value it was replaced with. */
public class PathVariable {
    private final String name;
    private final String value;

    public PathVariable(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
