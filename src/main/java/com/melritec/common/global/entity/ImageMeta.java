package com.melritec.common.global.entity;

import java.io.Serializable;

/** A picture's size in pixels. */
public class ImageMeta implements Serializable {
    private int width;
    private int height;

    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }

    /** The size as CommonPhoto keeps it: "WIDTHxHEIGHT". */
    @Override
    public String toString() {
        return width + "x" + height;
    }
}
