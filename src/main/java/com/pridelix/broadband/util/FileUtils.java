package com.pridelix.broadband.util;

import com.pridelix.broadband.StoragePaths;

import java.io.File;

public class FileUtils {

    /**
     * The app's picture directory (created if missing), ending with "/".
     */
    public static String getDirPath() {
        File dir = new File(StoragePaths.userDataDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return StoragePaths.userDataDir;
    }
}
