package com.melritec.core.image;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * An image to compress or upload: a local file (its size read from the file's bounds) or a
 * remote url. Built with {@link ImageRequestBuilder}.
 */
public class ImageRequest {
    private final String path;
    private final String url;
    private final int width;
    private final int height;
    private final int compressQuality;

    private ImageRequest(ImageRequestBuilder builder) {
        this.path = builder.path;
        this.url = builder.url;
        this.compressQuality = builder.compressQuality;
        int w = 0;
        int h = 0;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            w = Math.max(0, options.outWidth);
            h = Math.max(0, options.outHeight);
        }
        this.width = w;
        this.height = h;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    /** Width of the original image in pixels; 0 when it can't be read. */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** The JPEG quality (1-100) asked for this image, or defaultQuality when none was set. */
    public int getCompressQuality(int defaultQuality) {
        return compressQuality > 0 && compressQuality <= 100 ? compressQuality : defaultQuality;
    }

    /** Where the compressed copy goes: dir plus the original's name with a .jpg ending. */
    public String getOutputPath(String dir) {
        String name = TextUtils.isEmpty(path) ? "image" : new File(path).getName();
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return new File(dir, "compressed_" + name + ".jpg").getPath();
    }

    public static class ImageRequestBuilder {
        private String path;
        private String url;
        private int compressQuality;

        public ImageRequestBuilder(String path) {
            this.path = path;
        }

        public static ImageRequestBuilder from(String path) {
            return new ImageRequestBuilder(path);
        }

        public static ImageRequestBuilder from(File file) {
            return new ImageRequestBuilder(file.getPath());
        }

        public static ImageRequestBuilder fromUrl(String url) {
            ImageRequestBuilder builder = new ImageRequestBuilder(null);
            builder.url = url;
            return builder;
        }

        public ImageRequestBuilder compressQuality(int quality) {
            this.compressQuality = quality;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
