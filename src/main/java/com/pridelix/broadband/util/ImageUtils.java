/*
 * Bitmap file helpers. One decodes an image reduced by a power of two, reading its bounds first so
 * the full-size pixels are never loaded. The other compresses a bitmap into a file, creating the
 * folder first and logging write errors through LogUtil.
 */
package com.pridelix.broadband.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /**
     * Decodes the file at the largest power-of-two reduction still at least reqWidth x reqHeight.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight; no pixels are allocated.
        BitmapFactory.decodeFile(path, options);
        int inSampleSize = 1;
        // The factor doubles while both halved sides still reach the request. A 4000 x 3000 file
        // asked for 1000 x 750 goes 1, 2, 4 and stops before 8, so it decodes at 1000 x 750. Both
        // requested sizes need to be positive.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Writes the bitmap to dir/name; false if it could not be written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format, int quality) {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // An existing file with this name is truncated and overwritten.
            out = new FileOutputStream(new File(folder, name));
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            LogUtil.error("ImageUtils", e.toString());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
