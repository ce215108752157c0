/*
 * Shows the photos of one album in a three-column grid. The album and its name come from static
 * state in Util and MediaGalleryController, which must be set before this screen starts. The count
 * of currently selected photos is shown in a view that is reachable through a static field.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.TextView;

import autoBack.media.GridRecyclerView;
import autoBack.media.MediaGalleryController;
import autoBack.media.PhotoListAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

public class FolderImageActivity extends Activity {
    /**
     * Public and static, so it can be reached without this activity; it refers to the view made by
     * the latest onCreate.
     */
    public static TextView selectedIm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_image);
        ((TextView) findViewById(R.id.folder_name)).setText(Util.bucketName);
        selectedIm = (TextView) findViewById(R.id.selected);
        // Prefixing an empty string turns the selection count into text.
        selectedIm.setText("" + Util.selected);
        GridRecyclerView recyclerView = (GridRecyclerView) findViewById(R.id.recycler_photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        PhotoListAdapter adapter = new PhotoListAdapter(this, ImageLoader.getInstance());
        recyclerView.setAdapter(adapter);
        // Util.albumPosition indexes MediaGalleryController.albumsSorted, so the albums must
        // already be loaded; in GalleryTest, position 2 is the Pictures album with its 2 photos.
        adapter.addAll(MediaGalleryController.albumsSorted.get(Util.albumPosition).photos);
    }
}
