/*
 * Loads photos as bitmaps that stay small and upright. For a content uri, it opens the stream
 * twice, once for bounds and once for sampled pixels, then rotates by the media store orientation
 * column. For a file, it passes decoding to BitmapCompression and reads the EXIF orientation tag.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class Bitsadjuster {

    // Reads the photo behind a media store uri, scaled down to fit maxSize and turned by its orientation
    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // maxSize limits both sides. For example, 3000x2000 with maxSize 1024 gives sample 4,
        // which decodes to 750x500.
        options.inSampleSize = BitmapCompression.sampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;
        in = resolver.openInputStream(uri);
        // The bounds pass consumed the first stream, so the stream reopened above is needed for
        // this real decode.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return BitmapCompression.rotate(bitmap, orientation(resolver, uri));
    }

    private static int orientation(ContentResolver resolver, Uri uri) {
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        // Reads degrees from the orientation column; a null cursor or no row gives 0, which rotate
        // returns unchanged.
        int degrees = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return degrees;
    }

    public static Bitmap decodeFile(File file, int height, int width) {
        return BitmapCompression.decodeFile(file, height, width);
    }

    public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
        try {
            ExifInterface exif = new ExifInterface(file.getPath());
            // A missing tag defaults to normal, which rotateBitmapnew leaves as it is.
            return BitmapCompression.rotateBitmapnew(bitmap,
                    exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (IOException e) {
            // If EXIF reading fails, the bitmap comes back unrotated instead of the error being
            // thrown.
            return bitmap;
        }
    }
}
