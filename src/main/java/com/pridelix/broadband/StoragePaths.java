/*
 * Per-user data directory on external storage, fixed at class load.
 */
package com.pridelix.broadband;

import android.os.Environment;

public class StoragePaths {
    public static final String userDataDir = Environment.getExternalStorageDirectory() + "/wsbroadband/netuser/";
}
