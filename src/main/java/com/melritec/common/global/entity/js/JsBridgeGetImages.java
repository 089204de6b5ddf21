package com.melritec.common.global.entity.js;

/**
 * lbGetImage / lbGetPhotos argument: type 0 camera, 1 camera or album, 2 album; the picked images
 * are uploaded to service under prefix.
 */
public class JsBridgeGetImages {
    private int type;
    private int count;
    private String service;
    private String prefix;
    private String name;
    private String photoType;
    private String cameraType;
    /** Compression the page asks for, 0 to 1; 0 or out of range means none asked. */
    private float compressScale;

    public int getType() { return type; }

    public int getCount() { return count; }

    public String getService() { return service; }

    public String getPrefix() { return prefix; }

    public String getName() { return name; }

    public String getPhotoType() { return photoType; }

    public String getCameraType() { return cameraType; }

    /** The scale used: the asked one when it lies in (0, 1], else 1 (keep the size). */
    public float getRealCompressScale() {
        return compressScale > 0f && compressScale <= 1f ? compressScale : 1f;
    }
}
