// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served): the members the app calls.
package com.qiyukf.unicorn.api;

import java.io.File;

import app.AppContext;

public final class Unicorn {
    private Unicorn() {
    }

    /** Clears the SDK's cached conversations and files (its own folder under the app's files). */
    public static void clearCache() {
        deleteTree(new File(AppContext.getContext().getFilesDir(), "unicorn"));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
