package com.melritec.common.global.entity;

/** What the upload server answers for a stored file: its key and the address it is served at. */
public class UploadUrl {
    public String key;
    public String url;
}
