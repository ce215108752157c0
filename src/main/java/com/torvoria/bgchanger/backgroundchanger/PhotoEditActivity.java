/*
 * Shows the bitmap held in Util.croppedBitmap, which must be set before this screen starts.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

public class PhotoEditActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        ((ImageView) findViewById(R.id.photo)).setImageBitmap(Util.croppedBitmap);
    }
}
