/*
 * Checks that the package's launch intent opens MainActivity and that its two buttons read Gallery
 * and Camera.
 */
package com.torvoria.bgchanger.backgroundchanger;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherStartsTheHomeScreenWithGalleryAndCamera() {
        // The intent comes from the package manager, so the manifest's launcher entry is what is
        // checked.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertEquals("Gallery", ((Button) home.findViewById(R.id.gallery)).getText().toString());
        assertEquals("Camera", ((Button) home.findViewById(R.id.camera)).getText().toString());
    }
}
