/*
 * Extracts a zip archive entry by entry into a directory, streaming each file through one shared
 * buffer. Each entry's path is first resolved canonically against the output root, and a path that
 * escapes it aborts with an IOException, which leaves the entries already written in place.
 */
package com.melritec.core.uitls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUtils {
    private ZipUtils() {
    }

    /** Unpacks zipFilePath into outPath; entries that would land outside outPath are refused. */
    public static void unzip(String zipFilePath, String outPath) throws IOException {
        File outDir = new File(outPath);
        // The trailing separator stops a sibling such as out2 from passing the prefix test for
        // out.
        String root = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                if (!target.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent directories are created here too, since a file entry may arrive before
                // its directory entry or without one.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out, buffer);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
