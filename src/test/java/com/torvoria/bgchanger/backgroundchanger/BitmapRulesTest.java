/*
 * Checks the photo decoding and turning helpers in BitmapCompression and Bitsadjuster. Decoding
 * halves the size until the photo fits. Turning follows the EXIF orientation. A photo from the
 * media store is scaled to a maximum size and turned by its stored orientation.
 */
package com.torvoria.bgchanger.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapRulesTest {

    /**
     * Writes a black JPEG of the given size to photo.jpg in external storage, so each call
     * replaces the same file.
     */
    static File jpeg(int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    @Test
    public void decodeFileHalvesTheSizeUntilThePhotoFits() throws Exception {
        File file = jpeg(400, 300);
        // The 400x300 photo already fits a height bound of 300 and a width bound of 400, so it is
        // not halved.
        Bitmap exact = BitmapCompression.decodeFile(file, 300, 400);
        assertEquals(400, exact.getWidth());
        // One pixel too narrow: 400 exceeds 399, so the size halves once, to 200x150.
        Bitmap smaller = Bitsadjuster.decodeFile(file, 300, 399);
        assertEquals(200, smaller.getWidth());
        assertEquals(150, smaller.getHeight());
        // With a height bound of 80, 300 halves to 150 and then to 75, which fits, so the width
        // goes from 400 to 200 to 100.
        assertEquals(100, BitmapCompression.decodeFile(file, 80, 400).getWidth());
    }

    @Test
    public void exifOrientationTurnsThePhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // Normal orientation returns the same bitmap object, not a copy.
        assertSame(photo, BitmapCompression.rotateBitmapnew(photo, ExifInterface.ORIENTATION_NORMAL));
        // A quarter turn swaps the sides, so 40x30 becomes 30 wide; a half turn keeps the width at
        // 40.
        assertEquals(30, BitmapCompression.rotateBitmapnew(photo, ExifInterface.ORIENTATION_ROTATE_90).getWidth());
        assertEquals(40, BitmapCompression.rotateBitmapnew(photo, ExifInterface.ORIENTATION_ROTATE_180).getWidth());

        File file = jpeg(400, 300);
        // The file's EXIF tag is set to a quarter turn; adjustImageOrientation then turns the
        // given 40x30 bitmap by that tag.
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + ExifInterface.ORIENTATION_ROTATE_90);
        exif.saveAttributes();
        assertEquals(30, Bitsadjuster.adjustImageOrientation(file, photo).getWidth());
    }

    @Test
    public void mediaStorePhotoIsScaledToMaxSizeAndTurnedByItsOrientation() throws Exception {
        // Adds a 400x300 photo, then marks it in the media store as turned 90 degrees.
        Uri uri = GalleryTest.addPhoto("DCIM/Camera/", 1000);
        ContentValues turned = new ContentValues();
        turned.put(MediaStore.Images.Media.ORIENTATION, 90);
        RuntimeEnvironment.getApplication().getContentResolver().update(uri, turned, null, null);
        // Scaled so the longer side is 200: 400x300 becomes 200x150, and the quarter turn gives
        // 150x200.
        Bitmap photo = Bitsadjuster.getCorrectlyOrientedImage(RuntimeEnvironment.getApplication(), uri, 200);
        assertEquals(150, photo.getWidth());
        assertEquals(200, photo.getHeight());
    }
}
