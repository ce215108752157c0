/*
 * Loads the image chosen on an earlier screen into a crop view, then hands the cropped result to
 * PhotoEditActivity. The source is chosen from shared Util state: a gallery file path, a camera
 * Uri saved through MediaStore, or a temp file when no Uri was selected. The gallery and camera
 * flags are cleared once read so that the next visit does not reuse them. The ad handler is
 * created in onResume, which runs before the user can press Apply, and the Apply handler shows its
 * interstitial.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;

public class CropActivity extends Activity {
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Static and assigned only when no Uri was selected; it points at Util.TEMP_FILE_NAME in
     * external storage when mounted, otherwise in the app's files directory.
     */
    public static File mFileTemp;

    Bitmap bitmap;
int screenWidth, screenHeight;
String intrestialid;
TextView titleView;
	AdRequestHandler adhandler;
    Boolean ismain = false;
    ImageView back;
    Uri selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        ismain = getIntent().getBooleanExtra("isFromMain",
                false);
        // The "camera" extra is stored as the image source; the value "gallery" selects the
        // gallery branch even when Util.gallery is false.
        Util.imageSource = getIntent().getStringExtra("camera");
        titleView = (TextView)findViewById(R.id.text1);
        Typeface tfTop = Typeface.createFromAsset(getAssets(),"AvenirLTStd-Medium.otf");
        titleView.setTypeface(tfTop);

            // A selected Uri takes priority; the temp-file path is used only when
            // Util.selectedImageUri is null.
            if (Util.selectedImageUri != null) {
                selected = Util.selectedImageUri;
                if (Util.gallery || "gallery".equals(Util.imageSource)) {
                    ExifInterface exi = null;
                    // The Uri string is used directly as a file path for both the EXIF reader and
                    // the decoder.
                    String path = Util.selectedImageUri.toString();
                    try {

                        exi = new ExifInterface(path);
                    } catch (Exception e) {
                    }
                    // If the EXIF reader could not be built, orientation 0 is passed on, so the
                    // rotation step receives no orientation.
                    int orientation = exi != null ? exi.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0) : 0;
                    bitmap = BitmapCompression.decodeFile(new File(path), screenHeight, screenWidth);
                    bitmap = BitmapCompression.rotateBitmapnew(bitmap, orientation);

                    // Cleared so that a later visit does not take the gallery branch again.
                    Util.gallery = false;
                }
                // This check is separate from the gallery one; if both flags are set, both
                // branches run and the camera result replaces the gallery bitmap.
                if (Util.camera) {
                    try {
                        bitmap = Bitsadjuster.getCorrectlyOrientedImage(getApplicationContext(), selected, screenHeight);
                        Toast.makeText(getApplicationContext(), "" + bitmap.getWidth(), 2000).show();
                        Toast.makeText(getApplicationContext(), "" + bitmap.getHeight(), 2000).show();
                        // The copy is ARGB_8888 and mutable, the same form the temp-file branch
                        // produces.
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Util.camera = false;
                }
            } else {
                String state = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(state)) {
                    mFileTemp = new File(Environment.getExternalStorageDirectory(), Util.TEMP_FILE_NAME);
                } else {
                    mFileTemp = new File(getFilesDir(), Util.TEMP_FILE_NAME);
                }

                bitmap = Bitsadjuster.decodeFile(mFileTemp, screenHeight, screenWidth);
                bitmap = Bitsadjuster.adjustImageOrientation(mFileTemp, bitmap);
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

            }

            cropImageView.setImageBitmap(bitmap);

// find the button
            back = (ImageView) findViewById(R.id.btnback);
            View btn = findViewById(R.id.btnApply);

// set the on click listener to it
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                // adhandler is assigned in onResume, which runs before any click can reach this
                // listener.
                adhandler.showInterstitial();
                    // The cropped bitmap is passed to the edit screen through Util instead of the
                    // intent, and this screen finishes so back does not return to it.
                    Util.croppedBitmap = cropImageView.getCroppedImage();
                    Intent in = new Intent(getApplicationContext(), PhotoEditActivity.class);
                    startActivity(in);
                    finish();
                }
            });

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }


        /**
         * A new ad handler is built on every resume, which requests an interstitial and shows the
         * banner.
         */
        @Override
        protected void onResume() {
            super.onResume();
            intrestialid = getResources().getString(R.string.admob_intrestial);
            adhandler = new AdRequestHandler(intrestialid,CropActivity.this, this);
            adhandler.requestIntrestial_handler(this);
            adhandler.show_banner();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            // allPhotosCount is reset to 0 when leaving by back.
            Util.allPhotosCount = 0;
            finish();
        }

        /**
         * Images larger than Util.w by Util.h are mapped into a box of Util.w by Util.h minus the
         * mar_pic dimension, keeping aspect ratio with CENTER fit; smaller images keep an identity
         * mapping. Example: 2000x1000 with w=1000, h=1100 and mar_pic=100 gives a 1000x1000 box, a
         * scale of 0.5, and a 1000x500 result.
         */
        Bitmap scaleDownLargeImageWithAspectRatio(Bitmap image) {

            // Scale an image with aspect ratio

            Bitmap bitmapResult;

            // define matrix for scaling
            Matrix m = new Matrix();
            if (image.getHeight() > Util.h || image.getWidth() > Util.w) {

                m.setRectToRect(
                        new RectF(0, 0, image.getWidth(), image.getHeight()),
                        new RectF(0, 0, Util.w ,
                                Util.h - getResources().getDimension(R.dimen.mar_pic)),
                        Matrix.ScaleToFit.CENTER);
            } else {
                m.setRectToRect(
                        new RectF(0, 0, image.getWidth(), image.getHeight()),
                        new RectF(0, 0, image.getWidth(), image.getHeight()),
                        Matrix.ScaleToFit.CENTER);
            }
            // scale the bitmap
            bitmapResult = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                    image.getHeight(), m, true);

            return bitmapResult;

        }
    }
