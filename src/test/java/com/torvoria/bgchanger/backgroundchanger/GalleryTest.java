/*
 * Tests the gallery path from home to the edit screen. Before each test, five photos are put into
 * the media store, one of them with an empty file path. Tests open the album list, a folder, the
 * crop screen and the edit screen in turn, each screen built from the intent the one before it
 * started. The album load may finish later, so nextScreen keeps running the main looper until a
 * screen is started. Selection and album state pass through static fields in Util and
 * MediaGalleryController, which the tests read to check results.
 */
package com.torvoria.bgchanger.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import autoBack.media.GridRecyclerView;
import autoBack.media.MediaGalleryController;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    // Puts a 400x300 JPEG into the phone's media store, in a folder under its storage, as a phone has them.
    static Uri addPhoto(String folder, long dateTaken) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        // The bucket id comes from the folder string, so photos given the same folder share a
        // bucket.
        values.put(MediaStore.Images.Media.BUCKET_ID, folder.hashCode());
        values.put(MediaStore.Images.Media.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        // The row is inserted first to get a uri, and the JPEG bytes are then written through that
        // uri.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        return uri;
    }

    /**
     * Polls up to 500 times, 10 ms apart, about five seconds in all: each pass runs pending
     * main-thread work, then checks whether the activity started another screen.
     */
    static Intent nextScreen(Activity activity) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        // Fails the test if nothing was started within that time.
        throw new AssertionError("no screen opened from " + activity);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Works only when the view holds a BitmapDrawable; any other drawable fails the cast.
     */
    static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Before
    public void phoneWithPhotos() throws Exception {
        // On a phone the DCIM folder lies in the storage root; the host keeps them apart unless told.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Two photos go to Pictures/Holiday, one to DCIM/Camera and one to Download, with dates
        // 5000, 4000, 3000 and 2000.
        addPhoto("Pictures/Holiday/", 5000);
        addPhoto("DCIM/Camera/", 4000);
        addPhoto("Download/", 3000);
        addPhoto("Pictures/Holiday/", 2000);
        // The Documents photo has the newest date, 6000, but its file path is blanked; the
        // expected albums leave it out entirely.
        ContentValues noPath = new ContentValues();
        noPath.put(MediaStore.Images.Media.DATA, "");
        RuntimeEnvironment.getApplication().getContentResolver().update(addPhoto("Documents/", 6000), noPath, null, null);
    }

    private Intent openGallery() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.gallery).performClick();
        return nextScreen(home);
    }

    private PhotoDisplayViewImage openAlbumList() throws Exception {
        return Robolectric.buildActivity(PhotoDisplayViewImage.class, openGallery()).setup().get();
    }

    private FolderImageActivity openPicturesAlbum() throws Exception {
        PhotoDisplayViewImage albums = openAlbumList();
        ((GridRecyclerView) albums.findViewById(R.id.recycler_album)).getChildAt(2).performClick();
        return Robolectric.buildActivity(FolderImageActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
    }

    private static Intent pickFirstPhoto(FolderImageActivity folder) {
        GridRecyclerView grid = folder.findViewById(R.id.recycler_photos);
        ((CheckBox) grid.getChildAt(0).findViewById(R.id.checkBox1)).setChecked(true);
        return shadowOf(folder).getNextStartedActivity();
    }

    @Test
    public void homeGalleryLoadsAllPhotosThenTheCameraFolderThenTheOthersWithoutEmptyPaths() throws Exception {
        assertEquals(PhotoDisplayViewImage.class.getName(), openGallery().getComponent().getClassName());
        ArrayList<String> names = new ArrayList<String>();
        ArrayList<Integer> sizes = new ArrayList<Integer>();
        for (MediaGalleryController.AlbumEntry album : MediaGalleryController.albumsSorted) {
            names.add(album.bucketName);
            sizes.add(album.photos.size());
        }
        // The Documents photo with its empty path appears in no album, so All Photos counts only
        // four.
        assertEquals(Arrays.asList("All Photos", "DCIM", "Pictures", "Download"), names);
        assertEquals(Arrays.asList(4, 1, 2, 1), sizes);
        assertEquals(4, Util.allPhotosCount);
    }

    @Test
    public void albumScreenShowsEachAlbumWithItsCountAndOpensTheTappedOne() throws Exception {
        PhotoDisplayViewImage albums = openAlbumList();
        GridRecyclerView list = albums.findViewById(R.id.recycler_album);
        ArrayList<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's bucket name and photo count, joined by a space.
            rows.add(text(list.getChildAt(i), R.id.tv_bucketname) + " " + text(list.getChildAt(i), R.id.tv_imae));
        }
        assertEquals(Arrays.asList("All Photos 4", "DCIM 1", "Pictures 2", "Download 1"), rows);

        // Tapping the Pictures row stores its position and name in Util for the folder screen to
        // read.
        list.getChildAt(2).performClick();
        assertEquals(FolderImageActivity.class.getName(), shadowOf(albums).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Util.albumPosition);
        assertEquals("Pictures", Util.bucketName);
    }

    @Test
    public void folderScreenShowsTheAlbumsPhotosAndAPickOpensTheCropScreen() throws Exception {
        FolderImageActivity folder = openPicturesAlbum();
        // The two Holiday photos, both in the Pictures album.
        assertEquals(2, ((GridRecyclerView) folder.findViewById(R.id.recycler_photos)).getAdapter().getCount());
        assertEquals("Pictures", ((TextView) folder.findViewById(R.id.folder_name)).getText().toString());

        Intent crop = pickFirstPhoto(folder);
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        // The extras tell the crop screen the photo came from the gallery.
        assertTrue(crop.getBooleanExtra("isFromMain", false));
        assertEquals("gallery", crop.getStringExtra("camera"));
        // The picked uri is the path of the first photo in the Pictures album.
        assertEquals(MediaGalleryController.albumsSorted.get(2).photos.get(0).path, Util.selectedImageUri.toString());
        // The folder screen finishes itself after a pick.
        assertTrue(folder.isFinishing());
    }

    @Test
    public void multiSelectKeepsATickedPhotoTickedWhenItsCellIsMadeAgain() throws Exception {
        // Multi-select is static state, so it is reset in finally to leave later tests in
        // single-pick mode.
        Util.isMaxSelect = true;
        try {
            FolderImageActivity folder = openPicturesAlbum();
            GridRecyclerView grid = folder.findViewById(R.id.recycler_photos);
            pickFirstPhoto(folder);
            // a cell scrolled off and back is made again by the adapter
            CheckBox again = grid.getAdapter().getView(0, null, grid).findViewById(R.id.checkBox1);
            assertTrue(again.isChecked());
            // One entry in Util.uri after the pick and none after unticking, and a cell made
            // afterwards shows the box unticked.
            assertEquals(1, Util.uri.size());
            again.setChecked(false);
            assertEquals(0, Util.uri.size());
            assertFalse(((CheckBox) grid.getAdapter().getView(0, null, grid).findViewById(R.id.checkBox1)).isChecked());
        } finally {
            Util.isMaxSelect = false;
        }
    }

    @Test
    public void cropScreenShowsThePickedPhotoAndApplyOpensTheEditScreen() throws Exception {
        Intent pick = pickFirstPhoto(openPicturesAlbum());
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, pick).setup().get();
        ImageView photo = crop.findViewById(R.id.CropImageView).findViewById(com.edmodo.cropper.R.id.ImageView_image);
        // 400x300 fits the 320 pixel wide screen at half size
        assertEquals(200, shown(photo).getWidth());
        assertEquals(150, shown(photo).getHeight());

        crop.findViewById(R.id.btnApply).performClick();
        Intent edit = shadowOf(crop).getNextStartedActivity();
        PhotoEditActivity editor = Robolectric.buildActivity(PhotoEditActivity.class, edit).setup().get();
        // The edit screen shows the very bitmap the crop screen stored in Util.croppedBitmap.
        assertSame(Util.croppedBitmap, shown((ImageView) editor.findViewById(R.id.photo)));

        // The same pick intent opens a second crop screen, whose back button finishes it.
        CropActivity again = Robolectric.buildActivity(CropActivity.class, pick).setup().get();
        again.findViewById(R.id.btnback).performClick();
        assertTrue(again.isFinishing());
    }
}
