/*
 * Holds static state shared between screens: chosen image Uris, intermediate bitmaps, source
 * flags, album selection and editing settings; in the shown code it is used only for these fields,
 * never as a running activity.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;

import java.util.ArrayList;

public class Util extends Activity {


    public static Uri image;

    /**
     * croppedBitmap is set by the crop screen's Apply action; capturedBitmap holds the rotated
     * camera photo.
     */
    public static Bitmap croppedBitmap, bm, capturedBitmap;

    /**
     * CropActivity reads these source flags and clears each one after loading an image.
     */
    public static boolean gallery, camera;
    public static int allPhotosCount;
    public static final String TEMP_FILE_NAME = "temp.jpg";

    public static Uri selectedImageUri;
    public static ArrayList<Uri> uri = new ArrayList<Uri>();
    public static int w;
    public static int h;
    public static Bitmap realBitmap;
    public static Boolean isZoom = false, isrepair = false;
    public static int selected, eraserSize = 20;
    public static int position;
    public static int colopo = 100;
    public static boolean isMaxSelect = false;
    public static boolean isMinSelect = false;
    public static Bitmap bitt;
    public static Bitmap blur_img;
    public static String imageSource;
    public static int checkedCount = 0;
    /**
     * The album fields are filled by PhotoDisplayViewImage.selectAlbumData just before
     * FolderImageActivity starts.
     */
    public static String bucketName;
    public static String albumCoverPath;
    public static int albumPosition;
    public static int albumPhotoCount;
    public static boolean isMultiSelect = false;
    public static String pth;
    public static String[] buckname;
}
