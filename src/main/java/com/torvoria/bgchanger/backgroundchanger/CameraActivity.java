/*
 * Runs a live camera preview and turns one captured photo into the input for the crop screen. The
 * camera is opened in surfaceCreated, previewed in surfaceChanged and released in
 * surfaceDestroyed, so every camera call depends on the surface callbacks having run in that
 * order. A capture decodes the JPEG at reduced size, rotates it according to which camera took it,
 * and shows a trimmed copy in the image view. It then stores the full rotated bitmap in
 * Util.capturedBitmap, inserts it into MediaStore, and passes the resulting Uri through
 * Util.selectedImageUri with Util.camera set before starting CropActivity. A bright-screen wake
 * lock is held from onResume to onPause.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

@SuppressWarnings("deprecation")
public class CameraActivity extends Activity implements SurfaceHolder.Callback,
        View.OnClickListener {
    Camera camera;
    /**
     * Static so it keeps its value across instances; set to true only when the device reports two
     * or more cameras.
     */
    static boolean hasFrontCamera;

    boolean isFlashOn = false;
    private boolean hasFlash;
    ImageView capture;
    ImageView flash, off;
    ImageView iv;
    Bitmap bmp;
    String mImagesPath;
    Bitmap resultbitmap;
    Canvas canvas;
    BitmapFactory.Options opts;
    int cameraCount, screenHeight, screenWidth, width, height;
    Camera.Parameters params;
    Button recap;
    Context context;
    float d = 0f;
    float[] lastEvent = null;
    /**
     * matrix1 holds the rotation (and the mirror for the front camera) applied to the captured
     * picture; being a field, new transforms are added onto whatever it already holds.
     */
    Matrix matrix = new Matrix(), matrix1 = new Matrix(),
            savedMatrix = new Matrix();
    PointF start = new PointF(), mid = new PointF();
    PowerManager.WakeLock mWakeLock;
    static final int NONE = 5;
    static final int DRAG = 6;
    static final int ZOOM = 7;
    /**
     * camId records which facing was opened in surfaceCreated and is read at capture time to
     * choose the rotation.
     */
    int mode = DRAG, camId;
    boolean previewing = false;

    /**
     * flag selects the camera for the next surfaceCreated: true opens the back camera, false the
     * front one, and opening flips it.
     */
    boolean flag = true, state = true;

    SharedPreferences prefs;
    String name;
    Animation zoomIn;
    boolean v_flag = true, capture1 = true;
    /**
     * When front is set before this activity is created, onCreate shows Util.capturedBitmap in the
     * image view and clears the flag so it is used once.
     */
    static boolean alreadyCaptured = false, front = false;
    Animation zoomOut;
    Button extra, tb;
    ImageView vi;
    RelativeLayout rl_iv;
    RelativeLayout rl_main;
    FrameLayout rl;
    ImageView toggleButton1;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        cameraCount = Camera.getNumberOfCameras();

        Log.d("ttts", "Camera count: " + cameraCount);

        // A single camera is treated as back-only, so the switch button only shows a toast.
        if (cameraCount < 2)
            hasFrontCamera = false;
        else
            hasFrontCamera = true;

        opts = new BitmapFactory.Options();
        // The captured JPEG is decoded at half width and half height, a quarter of the pixels: for
        // example 3264x2448 becomes 1632x1224.
        opts.inSampleSize = 2;
        capture = (ImageView) findViewById(R.id.button1);
        capture.setOnClickListener(this);

        toggleButton1 = (ImageView) findViewById(R.id.butto);
        toggleButton1.setOnClickListener(this);
        flash = (ImageView) findViewById(R.id.flash);
        flash.setOnClickListener(this);
        off = (ImageView) findViewById(R.id.flash12);
        off.setOnClickListener(this);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        surfaceView.setDrawingCacheEnabled(true);
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback is what drives opening, previewing and releasing the camera.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        iv = (ImageView) findViewById(R.id.imageview1);
        if (front) {
            iv.setImageBitmap(Util.capturedBitmap);
            front = false;
        }

    }

    @SuppressLint("InlinedApi")
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // The preview must be stopped before the display is attached again, otherwise startPreview
        // runs on a preview that is already active.
        if (previewing) {
            Log.d("ttts", "stop preview.");
            camera.stopPreview();
            previewing = false;
        }

        if (camera != null) {
            try {

                Log.d("ttts", "camera not null");
                camera.setPreviewDisplay(surfaceHolder);

                camera.startPreview();
                Log.d("ttts", "Start preview.");
                previewing = true;
            } catch (IOException e) {

                Log.d("ttts", "Camera exception");
                e.printStackTrace();
            }

            // Continuous video focus is requested only when the camera lists it; otherwise the
            // current focus mode is kept.
            Camera.Parameters params = camera.getParameters();

            if (params.getSupportedFocusModes().contains(
                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            camera.setParameters(params);

        }
    }

    @SuppressLint("NewApi")
    public void surfaceCreated(SurfaceHolder holder) {

        // with two cameras, alternate between back and front on each creation
        if (hasFrontCamera) {
            if (flag) {
                camId = Camera.CameraInfo.CAMERA_FACING_BACK;
                camera = Camera.open(camId);
                flag = false;
            } else {
                camId = Camera.CameraInfo.CAMERA_FACING_FRONT;
                camera = Camera.open(camId);
                flag = true;
            }
        } else {
            camera = Camera.open();
            camId = Camera.CameraInfo.CAMERA_FACING_BACK;
        }
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // At rotation 0 the preview is turned 90 degrees; the picture size is compared with the
        // screen height, and the screen dimensions are put into the local parameters only when the
        // picture is taller than the screen.
        if (display.getOrientation() == Surface.ROTATION_0) {
            Log.d("ttts", "orio:==Landscapeeed");


            Camera.Parameters parameters = camera.getParameters();
            int height = parameters.getPictureSize().height;
            int width = parameters.getPictureSize().width;

            Log.d("ttts", "mool height" + screenHeight + " mool width: " + screenWidth);
            Log.d("ttts", "pic height" + height + " Pic width: " + width);
            Log.d("ttts", "preview height" + parameters.getPreviewSize().height + " Preview width: " + parameters.getPreviewSize().width);
            if (height > screenHeight) {
                parameters.setPreviewSize(screenHeight, screenWidth);
                parameters.setPictureSize(screenHeight, screenWidth);
            }
            camera.setDisplayOrientation(90);

        } else {
            Log.d("ttts", "orio:==Portraitted");

            Camera.Parameters parameters = camera.getParameters();

            // The portrait picture size is changed only when the camera lists an exact
            // screen-sized match; Camera.Size equality compares both width and height.
            if (parameters.getSupportedPictureSizes().contains(camera.new Size(screenWidth, screenHeight)))
                parameters.setPictureSize(screenWidth, screenHeight);
            camera.setDisplayOrientation(0);
            camera.setParameters(parameters);
        }

    }

    /**
     * Finds the bounding box of all pixels whose alpha is above zero and returns that region, or
     * null when every pixel is transparent. Example: opaque pixels only at (2,3) and (5,7) give a
     * crop starting at x=2, y=3 with width 4 and height 5. It calls getPixel once per pixel, so
     * the cost grows with width times height.
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < sourceBitmap.getHeight(); y++) {
            for (int x = 0; x < sourceBitmap.getWidth(); x++) {
                // The top 8 bits of the ARGB int are the alpha channel; the shift and mask give a
                // value from 0 to 255.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // The minimums start at the bitmap size and the maximums at -1, so if no pixel has alpha
        // above zero the maximum stays below the minimum.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }


    /**
     * Releasing the camera here lets the next surfaceCreated open a camera again; the field is
     * nulled so surfaceChanged skips camera work until then.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        camera.stopPreview();

        Log.d("ttts", "stop preview.");

        camera.release();

        camera = null;

        previewing = false;
    }

    @SuppressLint("ShowToast")
    public void onClick(View v) {
        // The two flash icons swap visibility, and only isFlashOn carries the state into the
        // capture branch.
        switch (v.getId()) {
            case R.id.flash:

                off.setVisibility(View.VISIBLE);
                flash.setVisibility(View.GONE);
                isFlashOn = true;
                break;
            case R.id.flash12:

                off.setVisibility(View.GONE);
                flash.setVisibility(View.VISIBLE);
                isFlashOn = false;
                break;
            case R.id.button1:

                // With flash chosen, torch mode is set before the shot and the preview is
                // restarted so the new parameters are live when takePicture runs.
                if (isFlashOn) {
                    params = camera.getParameters();
                    params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(params);
                    camera.startPreview();
                }

                // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
                camera.takePicture(null, null, new Camera.PictureCallback() {

                    public void onPictureTaken(byte[] data, Camera cam) {
                        if (capture1) {

                            surfaceView.setVisibility(View.INVISIBLE);
                            // flag is flipped after a capture so that the next surfaceCreated
                            // reopens the same camera instead of alternating.
                            flag = !flag;
                            Bitmap bmp = BitmapFactory.decodeByteArray(data,
                                    0, data.length, opts);
                            // Back camera pictures are rotated 90 degrees; front pictures are
                            // flipped vertically and then rotated 270. Example: a 1632x1224
                            // back-camera bitmap becomes 1224x1632.
                            if (camId == Camera.CameraInfo.CAMERA_FACING_BACK) {

                                matrix1.postRotate(90);

                            } else {


                                matrix1.preScale(1, -1);
                                matrix1.postRotate(270);
                            }
                            int width = bmp.getWidth();
                            int height = bmp.getHeight();
                            Log.d("ttts", "Bitmap width: " + width + " Height: " + height);
                            Log.d("ttts", "width: " + screenWidth + " Height: " + screenHeight);


                            Bitmap rotatedBitmap = Bitmap.createBitmap(bmp,
                                    0, 0, width, height, matrix1, true);

                            Bitmap bmp1 = CropBitmapTransparency(rotatedBitmap);
                            iv.setImageBitmap(bmp1);

                            surfaceView.setVisibility(View.VISIBLE);
                            // The uncropped rotated bitmap is the one shared through Util and
                            // saved; only the on-screen preview uses the trimmed copy.
                            Util.capturedBitmap = rotatedBitmap;
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

                            // insertImage returns a content Uri string, or null when the save
                            // fails; on failure the user is told and sent back to the main screen.
                            String path = MediaStore.Images.Media.insertImage(
                                    getContentResolver(), rotatedBitmap, "Title", null);
                            if (path == null) {
                                Toast.makeText(CameraActivity.this, "Photo Not Saved.",
                                        Toast.LENGTH_LONG).show();
                                onBackPressed();
                                return;
                            }

                            Util.selectedImageUri = Uri.parse(path);
                            // Util.camera tells CropActivity to load the image from
                            // selectedImageUri through the camera branch.
                            Util.camera = true;
                            Intent i = new Intent(getApplicationContext(),
                                    CropActivity.class);

                            startActivity(i);
                            finish();

                        }
                    }

                });
                break;
            // Calling onCreate again replaces the layout, so a new surface is created and
            // surfaceCreated opens the other camera, because flag was flipped by the previous
            // open.
            case R.id.butto:
                if (hasFrontCamera)
                    onCreate(null);
                else
                    Toast.makeText(this, "Front Camera Not Detected.",
                            Toast.LENGTH_LONG).show();
                break;

        }

    }

    protected void onPause() {
        super.onPause();
        // Flipping flag here undoes the flip made by the last surfaceCreated. Example: flag starts
        // true, the back camera opens and flag becomes false, pause sets it back to true, and
        // resume reopens the back camera.
        flag = !flag;
        // The wake lock is acquired in onResume, which always runs before onPause, so the release
        // pairs with that acquire.
        mWakeLock.release();
        if (bmp != null) {
            bmp.recycle();
        }
        if (resultbitmap != null) {
            resultbitmap.recycle();
        }
    }

    protected void onResume() {
        super.onResume();
        Log.d("ttts", "onresume");
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A screen-bright wake lock keeps the display on at full brightness while the preview is
        // visible; a new lock is made on every resume.
        mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
        mWakeLock.acquire();
        if (rl != null) {
            name = prefs.getString("name", "s0");
            Log.d("ttts", "rl enteredddd................");
            rl.setBackgroundResource(getResources().getIdentifier(name,
                    "drawable", getPackageName()));
            rl.startAnimation(zoomIn);
            Log.d("ttts", "bg set");
        }
    }

    /**
     * Back always opens MainActivity and finishes this screen instead of returning to the previous
     * one; the failed-save path uses this as well.
     */
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(i);
        finish();
    }
}
