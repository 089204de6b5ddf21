package com.melritec.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.AppContext;

/** Reads the app's bundled asset files. */
public class AssetFileUtil {

    /** The asset's text (UTF-8), or "" when it is missing or can't be read. */
    public static String readAsset(String fileName) {
        try (InputStream in = AppContext.getContext().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            com.melritec.core.uitls.LogUtils.i("AssetFileUtil", "asset " + fileName + " unreadable: " + e.getMessage());
            return "";
        }
    }
}
