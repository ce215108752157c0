/*
 * Drives CameraActivity through Robolectric, with one back camera registered before each test. The
 * tests cover capture into the media store and on through the crop and edit screens, the
 * no-front-camera toast, a failed save, the picture size on a turned display, the flash toggles
 * and cropping to the opaque area. openCamera reaches the screen the way a user would, from home,
 * and then fires the surface callbacks itself.
 */
package com.torvoria.bgchanger.backgroundchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    // The host's camera, noting the flash mode that a picture is taken with.
    @Implements(Camera.class)
    public static class CameraNotingFlash extends ShadowCamera {
        /**
         * Static because Robolectric makes the shadow instance itself; it holds the mode of the
         * latest capture and is set only in takePicture.
         */
        static String flashModeAtCapture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Read before the capture goes on, so it records the mode in effect when the shutter
            // is pressed.
            flashModeAtCapture = getParameters().getFlashMode();
            // Hands on to ShadowCamera, so the capture still goes through the host's camera and
            // its callbacks.
            super.takePicture(shutter, raw, jpeg);
        }
    }

    // Opens the camera screen from the home screen and brings its surface up, as Android does once it is shown.
    static CameraActivity openCamera() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.camera).performClick();
        // Built from the intent that home actually started, so this also checks that the camera
        // button leads to this screen.
        CameraActivity screen = Robolectric.buildActivity(CameraActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowSurfaceView surface = Shadow.extract(screen.findViewById(R.id.surfaceView1));
        for (SurfaceHolder.Callback callback : surface.getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getFakeSurfaceHolder());
            // Every registered callback is told the surface was created and then that it changed
            // to 320 by 470, in that order.
            callback.surfaceChanged(surface.getFakeSurfaceHolder(), 0, 320, 470);
        }
        return screen;
    }

    @Before
    public void phoneWithOneCamera() {
        // The only camera is camera 0 and it faces back, so the phone has no front camera; the
        // switch test relies on this.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void captureFromHomeSavesThePhotoAndShowsItOnTheCropScreen() {
        CameraActivity screen = openCamera();
        // The surface callbacks in openCamera must have left the screen previewing.
        assertTrue(screen.previewing);
        screen.findViewById(R.id.button1).performClick();
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());

        // Util.selectedImageUri must point to exactly one saved row in the media store.
        Cursor saved = RuntimeEnvironment.getApplication().getContentResolver().query(Util.selectedImageUri, null, null, null, null);
        assertEquals(1, saved.getCount());
        saved.close();
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // The crop view's image is found by the cropper library's own id, inside the app's
        // CropImageView.
        ImageView photo = cropScreen.findViewById(R.id.CropImageView).findViewById(com.edmodo.cropper.R.id.ImageView_image);
        assertNotNull(photo.getDrawable());
        // Apply leads on to PhotoEditActivity.
        cropScreen.findViewById(R.id.btnApply).performClick();
        assertEquals(PhotoEditActivity.class.getName(), shadowOf(cropScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchWithOneCameraSaysThereIsNoFrontCamera() {
        openCamera().findViewById(R.id.butto).performClick();
        assertEquals("Front Camera Not Detected.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void captureThatCannotBeSavedSaysSoAndGoesHome() throws Exception {
        // a file stands where the photos' folder would be, so the photo can't be written
        new File(Environment.getExternalStorageDirectory(), "Pictures").createNewFile();
        CameraActivity screen = openCamera();
        screen.findViewById(R.id.button1).performClick();
        // On failure, a toast says so and the home screen is started again.
        assertEquals("Photo Not Saved.", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void turnedScreenKeepsThePictureSizeWhenTheCameraLacksTheScreensSize() {
        // The display is turned a quarter before the screen opens.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        CameraActivity screen = openCamera();
        // Size is an inner class of Camera, so it is made through the screen's camera; Camera.Size
        // equality compares width and height.
        assertNotEquals(screen.camera.new Size(screen.screenWidth, screen.screenHeight), screen.camera.getParameters().getPictureSize());
    }

    @Test
    @Config(shadows = CameraNotingFlash.class)
    public void flashButtonsSwapAndTheFlashLightsTheCapture() {
        CameraActivity screen = openCamera();
        // Turning the flash on hides the flash button and shows flash12 in its place.
        screen.findViewById(R.id.flash).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.flash).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.flash12).getVisibility());
        assertTrue(screen.isFlashOn);
        // flash12 turns the flash back off and brings the flash button back.
        screen.findViewById(R.id.flash12).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.flash).getVisibility());
        assertFalse(screen.isFlashOn);
        // The flash is on again before capture, so the shadow sees torch mode at the moment of the
        // picture.
        screen.findViewById(R.id.flash).performClick();
        screen.findViewById(R.id.button1).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, CameraNotingFlash.flashModeAtCapture);
    }

    @Test
    public void cropBitmapTransparencyKeepsTheOpaqueAreaOnly() {
        CameraActivity screen = openCamera();
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Two red pixels, at (3,4) and (5,7), in a clear 10x10 bitmap: the opaque box spans x 3 to
        // 5 and y 4 to 7, so it is 3 wide and 4 high with (3,4) at its corner.
        bitmap.setPixel(3, 4, Color.RED);
        bitmap.setPixel(5, 7, Color.RED);
        Bitmap cropped = screen.CropBitmapTransparency(bitmap);
        assertEquals(3, cropped.getWidth());
        assertEquals(4, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        // An all-transparent bitmap has no opaque area and gives null.
        assertNull(screen.CropBitmapTransparency(Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888)));
    }
}
