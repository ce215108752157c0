/*
 * Home screen with two buttons. Camera opens CameraActivity and finishes this screen. Gallery
 * clears the shared photo count, registers this activity as a listener and starts loading albums.
 * When didMediaLoaded is called back, it unregisters and opens PhotoDisplayViewImage.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import autoBack.media.MediaGalleryController;
import autoBack.media.NotificationCenter;

public class MainActivity extends Activity implements View.OnClickListener, NotificationCenter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.gallery).setOnClickListener(this);
        findViewById(R.id.camera).setOnClickListener(this);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.gallery:
                // Cleared before each load because the count is static and shared across loads;
                // after one load with four usable photos, GalleryTest expects 4.
                Util.allPhotosCount = 0;
                // Registered before the load starts, because the load reports completion through
                // didMediaLoaded.
                MediaGalleryController.addListener(this);
                new MediaGalleryController().loadGalleryPhotosAlbums(this);
                break;
            case R.id.camera:
                startActivity(new Intent(this, CameraActivity.class));
                // Finishing removes home from the back stack, so leaving the camera screen does
                // not return here.
                finish();
                break;
        }
    }

    @Override
    public void didMediaLoaded() {
        // Dropped before the next screen opens, so this activity is not called back again for this
        // load.
        MediaGalleryController.removeListener();
        startActivity(new Intent(this, PhotoDisplayViewImage.class));
    }
}
