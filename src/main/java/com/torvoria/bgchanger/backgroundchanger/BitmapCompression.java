/*
 * Decodes image files with downsampling and rotates bitmaps. decodeFile reads the image bounds
 * first, then decodes using the sample size from sampleSize. rotate returns a rotated copy, and
 * rotateBitmapnew maps EXIF orientation codes onto it.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;

public class BitmapCompression {

    // Decodes the photo scaled down by powers of two until it fits in width x height
    public static Bitmap decodeFile(File file, int height, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = sampleSize(options, height, width);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    static int sampleSize(BitmapFactory.Options bounds, int height, int width) {
        int sample = 1;
        // Doubles the sample until both divided sides fit, using integer division. For example,
        // 4000x3000 into 1000x1000 tries 1, then 2, then 4, and stops at 1000x750.
        while (bounds.outHeight / sample > height || bounds.outWidth / sample > width) {
            sample *= 2;
        }
        return sample;
    }

    // Turns the photo upright by its EXIF orientation
    public static Bitmap rotateBitmapnew(Bitmap bitmap, int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotate(bitmap, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotate(bitmap, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotate(bitmap, 270);
            // Other codes, including the flip orientations, return the input unchanged.
            default:
                return bitmap;
        }
    }

    static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The true flag asks for filtering; for 90 and 270 degrees, the new bitmap has its width
        // and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
