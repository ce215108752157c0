/*
 * Scans external MediaStore images newest first on a low-priority background thread and groups
 * them into AlbumEntry objects by bucket ID. Results go into the static albumsSorted list: a
 * combined "All Photos" album at index 0, the first bucket found under DCIM/Camera/ at index 1,
 * and the other buckets in the order first seen. When the scan ends, even after an error, the
 * registered NotificationCenter gets didMediaLoaded on the UI thread.
 */
package autoBack.media;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.torvoria.bgchanger.backgroundchanger.Util;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaGalleryController {

	/**
	 * One MediaStore image; isSelected records whether it is checked in the photo grid.
	 */
	public static class PhotoEntry {
		public int bucketId;
		public int imageId;
		public long dateTaken;
		public String path;
		public String thumbPath;
		public int orientation;
		public boolean isVideo;
		private boolean isSelected;
		public PhotoEntry(int bucketId, int imageId, long dateTaken, String path, int orientation, boolean isVideo,
				String thumbpath) {
			this.bucketId = bucketId;
			this.imageId = imageId;
			this.dateTaken = dateTaken;
			this.path = path;
			this.orientation = orientation;
			this.isVideo = isVideo;
			thumbPath = thumbpath;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

	}

	public static class AlbumEntry {
		public int bucketId;
		public String bucketName;
		public int photoCount;
		public PhotoEntry coverPhoto;
		/**
		 * photos keeps the query's newest-first order and photosByIds looks up by image ID.
		 * addPhoto updates both, so a repeated ID is listed twice but kept only once in the map.
		 */
		public ArrayList<PhotoEntry> photos = new ArrayList<PhotoEntry>();
		public HashMap<Integer, PhotoEntry> photosByIds = new HashMap<Integer, MediaGalleryController.PhotoEntry>();
		public boolean isVideo = false;

		public AlbumEntry() {
		}

		public AlbumEntry(int bucketId, String bucketName, PhotoEntry coverPhoto, boolean isVideo, int photoCount) {
			this.bucketId = bucketId;
			this.bucketName = bucketName;
			this.coverPhoto = coverPhoto;
			this.isVideo = isVideo;
			this.photoCount = photoCount;
		}

		public int getPhotoCount() {
			return photoCount;
		}

		public void setPhotoCount(int photoCount) {
			this.photoCount = photoCount;
		}

		public void addPhoto(PhotoEntry photoEntry) {
			photos.add(photoEntry);
			photosByIds.put(photoEntry.imageId, photoEntry);
		}
	}

	Context context;
	private static final String[] projectionPhotos = { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
			MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN,
			MediaStore.Images.Media.ORIENTATION, };
	static NotificationCenter listener = null;
	/**
	 * Shared by all instances; each load clears it and refills it from the background thread.
	 */
	public static ArrayList<AlbumEntry> albumsSorted = new ArrayList<MediaGalleryController.AlbumEntry>();
	public static PhotoEntry selectedPhotos = null;

	public static void addListener(NotificationCenter listener) {
		MediaGalleryController.listener = listener;
	}

	public static void removeListener() {
		listener = null;
	}

	public void loadGalleryPhotosAlbums(final Context context) {
		this.context = context;
		Thread thread = new Thread(new Runnable() {

			@SuppressLint({ "NewApi", "ShowToast" })
			@Override
			public void run() {

				HashMap<Integer, AlbumEntry> albumsById = new HashMap<Integer, AlbumEntry>();
				Integer cameraAlbumId = null;
				String cameraFolder = null;

				// Camera photos are those whose path starts with the public DCIM directory plus
				// "/Camera/".
				cameraFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
				cameraFolder += "/" + "Camera/";
				albumsSorted.clear();
				Cursor cursor = null;
				System.out.println("1111111111111111111");

				try {
					albumsById.clear();
					AlbumEntry allPhotosAlbum = null;
					cursor = MediaStore.Images.Media.query(ApplicationLoader.applicationContext.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							projectionPhotos, null, null, "datetaken DESC");
					if (cursor != null) {
						int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
						int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
						int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
						int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
						int dateColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
						while (cursor.moveToNext()) {
							int imageId = cursor.getInt(imageIdColumn);
							int bucketId = cursor.getInt(bucketIdColumn);
							String bucketName = cursor.getString(bucketNameColumn);
							String path = cursor.getString(dataColumn);
							long dateTaken = cursor.getLong(dateColumn);
							
							int i = 11111;
							// Rows without a path are skipped before any album sees them, so they
							// are neither listed nor counted.
							if (path == null || path.length() == 0) {
								continue;
							}
							// The thumbnail path is the content URI with the row's _ID appended,
							// e.g. ID 42 gives a URI ending in /42.
							Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,getImageId(cursor));
							PhotoEntry photoEntry = new PhotoEntry(bucketId, imageId, dateTaken, path, 0, false,""+uri);
							// Created at the first kept row, so it sits at index 0 before any
							// bucket album exists, which keeps add(1, ...) below in range.
							if (allPhotosAlbum == null) {
								allPhotosAlbum = new AlbumEntry(0, "All Photos", photoEntry,false, i);
								albumsSorted.add(0, allPhotosAlbum);
							}
							if (allPhotosAlbum != null) {
								allPhotosAlbum.addPhoto(photoEntry);
							}
							AlbumEntry albumEntry = albumsById.get(bucketId);
							if (albumEntry == null) {
								albumEntry = new AlbumEntry(bucketId, bucketName, photoEntry,false, i);
								albumsById.put(bucketId, albumEntry);
								// Only the first camera bucket is pinned at index 1; any later one
								// goes to the end.
								if (cameraAlbumId == null && cameraFolder != null && path != null&& path.startsWith(cameraFolder)) {
									albumsSorted.add(1, albumEntry);
									cameraAlbumId = bucketId;
								} else {
									albumsSorted.add(albumEntry);
								}
							}
							albumEntry.addPhoto(photoEntry);
							// Only incremented here and never reset by the scan; PhotoListAdapter
							// sets it back to 0.
							Util.allPhotosCount++;
						}

					}
				} catch (Throwable e) {
					// A failure, such as a missing column, ends the scan and keeps the albums
					// built so far.
					Log.e("tmessages", "" + e);
				} finally {
					if (cursor != null) {
						try {
							cursor.close();
						} catch (Exception e) {
						}
					}
				}

				try{
					AndroidUtilites.runOnUIThread(new Runnable() {

						@Override
						public void run() {
							// listener is read when the posted task runs, so calling
							// removeListener before then drops the notice.
							if (listener != null)
								listener.didMediaLoaded();
						}
					});
				}catch(Exception e){}

			}
		});
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

	private static String getImageId(Cursor cursor){
	    // Throws if _ID is absent, and that reaches the scan's catch block.
	    final int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);

	    return ""+cursor.getLong(index);
	}
}
