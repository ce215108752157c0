/*
 * Lists media albums in a single-column grid and opens FolderImageActivity for the album the user
 * picks. onCreate configures the shared image loader first and then builds the list, because the
 * adapter receives that loader when it is constructed. Album rows come from
 * MediaGalleryController.albumsSorted, and the chosen album's details are handed on through static
 * fields in Util. A banner ad is shown on each resume.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import autoBack.media.AlbumListAdapter;
import autoBack.media.ApplicationLoader;
import autoBack.media.GridRecyclerView;
import autoBack.media.MediaGalleryController;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class PhotoDisplayViewImage extends Activity {
	static int i = 0;
	ImageLoader imageLoader;
	protected static Activity fb;
	ImageView backImage;
TextView titleView;
    AdRequestHandler adhandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_display);
		backImage = (ImageView) findViewById(R.id.backImage);

		 // The loader must be initialised before initRecyclerViewAlbum, which passes imageLoader
		 // to the adapter.
		 initImageLoader();
      initRecyclerViewAlbum();
		 getWindow().setFlags(
	                WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        getWindow().addFlags(
	                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        titleView = (TextView)findViewById(R.id.txt1);
			Typeface tfTop = Typeface.createFromAsset(getAssets(),"AvenirLTStd-Medium.otf");
			titleView.setTypeface(tfTop);
		backImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				PhotoDisplayViewImage.this.onBackPressed();
			}
		});

	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new handler is made on every resume just to show the banner.
		adhandler = new AdRequestHandler(this);
		adhandler.show_banner();

	}



	private void initRecyclerViewAlbum() {
		GridRecyclerView recyclerViewalbum = (GridRecyclerView) findViewById(R.id.recycler_album);
		recyclerViewalbum.setVisibility(View.VISIBLE);
		// A span count of 1 makes the grid show one album per row.
		GridLayoutManager manager = new GridLayoutManager(ApplicationLoader.applicationContext, 1);
		recyclerViewalbum.setLayoutManager(manager);
		AlbumListAdapter listAdapterAlbum = new AlbumListAdapter(PhotoDisplayViewImage.this, imageLoader);
		recyclerViewalbum.setAdapter(listAdapterAlbum);
		listAdapterAlbum.addAll(MediaGalleryController.albumsSorted);
	}

	
	/**
	 * Album position, name, photo count and cover path go to FolderImageActivity through Util
	 * statics; this screen finishes, so back from the folder screen does not land here.
	 */
	public void selectAlbumData(int albumPosition, String bucketName, int photoCount, String coverPath) {
		Intent in = new Intent(PhotoDisplayViewImage.this,FolderImageActivity.class);
		Util.albumPosition = albumPosition;
		Util.bucketName = bucketName;
		Util.albumPhotoCount = photoCount;
		Util.albumCoverPath = coverPath;
		startActivity(in);
		finish();
	}
	
	private void initImageLoader() {
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving thumbnail memory;
		// images fade in over 400 ms.
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400))
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration
				.Builder(getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(defaultOptions)
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
