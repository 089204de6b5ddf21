/*
 * Gives read-only access to a page's file request: the fields are private with getters only, and
 * no setters.
 */
package com.melritec.common.global.entity.js;

/** lbDownloadFile / lbOpenFile / lbRemoveFile argument. */
public class JsBridgeFile {
    private String url;
    private String fileName;
    private boolean removeExistFile;

    public String getUrl() { return url; }

    public String getFileName() { return fileName; }

    public boolean isRemoveExistFile() { return removeExistFile; }
}
