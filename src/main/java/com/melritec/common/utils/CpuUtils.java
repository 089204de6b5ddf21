/*
 * Builds a short processor label as "name/cores". For example, a line "Hardware : X" on an 8-core
 * device gives "X/8".
 */
package com.melritec.common.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** The device's processor: the "Hardware" line of /proc/cpuinfo, else the build's hardware name, with the core count. */
public final class CpuUtils {
    private CpuUtils() {
    }

    public static String getCpuInfo() {
        String hardware = null;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Stops at the first line starting with Hardware; if cpuinfo has no such line, the
                // loop reads to the end of the file.
                if (line.startsWith("Hardware")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) {
                        hardware = line.substring(colon + 1).trim();
                    }
                    break;
                }
            }
        } catch (IOException ignored) {
        }
        // An unreadable file, a missing Hardware line or an empty value all fall back to
        // Build.HARDWARE.
        if (hardware == null || hardware.isEmpty()) {
            hardware = Build.HARDWARE;
        }
        // availableProcessors counts the cores open to the runtime at the moment of the call.
        return hardware + "/" + Runtime.getRuntime().availableProcessors();
    }
}
