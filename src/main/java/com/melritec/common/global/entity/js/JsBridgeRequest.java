/*
 * Carries the page's HTTP call as private fields with getters only: baseUrl plus path, the verb,
 * headers, a data map, a cache time and a timeout.
 */
package com.melritec.common.global.entity.js;

import java.util.Map;

/** lbRequest / lbRequestV2 argument: the HTTP call the page has the app make. */
public class JsBridgeRequest {
    private String baseUrl;
    private String path;
    private String method;
    private Map<String, String> header;
    private Map<String, Object> data;
    /**
     * Both ints are 0 in a new object; the name of timeout gives no unit, unlike
     * cacheTimeInSeconds.
     */
    private int cacheTimeInSeconds;
    private int timeout;

    public String getBaseUrl() { return baseUrl; }

    public String getPath() { return path; }

    public String getMethod() { return method; }

    public Map<String, String> getHeader() { return header; }

    public Map<String, Object> getData() { return data; }

    public int getCacheTimeInSeconds() { return cacheTimeInSeconds; }

    public int getTimeout() { return timeout; }
}
