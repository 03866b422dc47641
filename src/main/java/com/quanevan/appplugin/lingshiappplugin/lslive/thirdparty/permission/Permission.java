package com.quanevan.appplugin.lingshiappplugin.lslive.thirdparty.permission;

import android.Manifest;
import android.os.Build;

public class Permission {
    public static final int kStorageImages = 1;

    /**
     * Storage permissions for this platform: type 0 reads and writes files, type 1 saves or
     * picks images. Android 13+ asks for the media permissions instead.
     */
    public static String[] getStoragePermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (type == kStorageImages) {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            }
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
