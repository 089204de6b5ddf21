package com.melritec.core.network;

import java.util.ArrayList;
import java.util.List;

/** How an API method was declared: verb, path template, its path variables and flags. */
public class RequestConfig {
    public String method;
    /** The path as declared, with its {name} placeholders. */
    public String path;
    public final List<PathVariable> pathVariables = new ArrayList<>();
    public boolean isTrade;
    public boolean halfLogin;
    public long cacheValidity;
    /** A load that asks for a kept answer (CacheManager's cache strategies); any other load goes to the server (and renews the kept one). */
    public boolean fromCache;
}
