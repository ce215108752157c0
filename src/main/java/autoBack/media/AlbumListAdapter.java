/*
 * Shows one row per gallery album, with a cover thumbnail, the bucket name and a photo count.
 * addAll replaces the album list. Binding loads the cover through Universal Image Loader, counts
 * the album's images with a fresh MediaStore query and stores that count on the AlbumEntry. A row
 * tap reads the position kept in the row's tag and passes that album's name, stored count and
 * cover path to the hosting PhotoDisplayViewImage.
 */
package autoBack.media;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvoria.bgchanger.backgroundchanger.PhotoDisplayViewImage;
import com.torvoria.bgchanger.backgroundchanger.R;
import com.torvoria.bgchanger.backgroundchanger.Util;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private ArrayList<MediaGalleryController.AlbumEntry> albums = new ArrayList<MediaGalleryController.AlbumEntry>();
    ImageLoader imageLoader;
    Context context;
    CellFeedViewHolder cellFeedViewHolder = null;
    int itemCount = 0;
    int VIEW_TYPE = 0;
    int selectedIndex;
    int selectedCount;//selected Count
    public AlbumListAdapter(Context context, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.context = context;
    }

    /**
     * Clearing first makes each call a full replacement; an empty list leaves the adapter with no
     * rows.
     */
    public void addAll(ArrayList<MediaGalleryController.AlbumEntry> data) {
        albums.clear();
        albums.addAll(data);
        itemCount = albums.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
       return albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CellFeedViewHolder holder = (CellFeedViewHolder) viewHolder;
        bindGridFeedItem(position, holder);
    }

    private void bindGridFeedItem(final int position, CellFeedViewHolder holder) {
        // Transparent placeholder, memory and disk caching, EXIF rotation, power-of-two
        // downsampling and RGB_565, which uses half the memory per pixel of ARGB_8888.
        final DisplayImageOptions imgoptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        imageLoader.displayImage(albums.get(position).coverPhoto.thumbPath, holder.ivPhoto, imgoptions);
        // The count is queried again on every bind and saved with setPhotoCount, so onClick later
        // passes this same number.
        int picCount = photoCountByAlbum(albums.get(position).bucketName);
        albums.get(position).setPhotoCount(picCount);
        holder.tvBucketName.setText("" + albums.get(position).bucketName);
        // The position in the tag lets the shared onClick find the album; rebinding a recycled row
        // overwrites it.
        holder.ll_album.setTag(position);
        holder.numberOfimage.setText("" + picCount);
        // == compares references. It matches the combined album that MediaGalleryController builds
        // from the same interned literal, but not names read from a cursor. That album has no
        // bucket of its own, so the running total is shown instead.
        if (albums.get(position).bucketName=="All Photos"){
            holder.numberOfimage.setText(""+ Util.allPhotosCount);
        }

        // Backgrounds alternate by parity: rows 0, 2 and 4 get list_thumb_1, and rows 1, 3 and 5
        // get list_thumb_2.
        if (position % 2 == 0) {
            holder.ll_album.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_1));
        } else {
            holder.ll_album.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_2));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            try {
                View view = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.item_album_list, parent, false);
                cellFeedViewHolder = new CellFeedViewHolder(view);
                cellFeedViewHolder.ivPhoto = (ImageView) view.findViewById(R.id.iv_coverphoto);
                cellFeedViewHolder.tvBucketName = (TextView) view.findViewById(R.id.tv_bucketname);
                cellFeedViewHolder.numberOfimage = (TextView) view.findViewById(R.id.tv_imae);
                cellFeedViewHolder.ll_album = (LinearLayout) view.findViewById(R.id.linear);
                // One listener, this adapter, serves every row; the tag tells rows apart.
                cellFeedViewHolder.ll_album.setOnClickListener(this);
                return cellFeedViewHolder;
            } catch (Exception e) {

            }
        }
        return cellFeedViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE;
    }

    public static class CellFeedViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvBucketName;
        TextView numberOfimage;
        LinearLayout ll_album;

        public CellFeedViewHolder(View cellView) {
            super(cellView);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer position from bindGridFeedItem, converted through its string
        // form; the cast needs the context to be a PhotoDisplayViewImage.
        selectedCount=Integer.parseInt(cellFeedViewHolder.numberOfimage.getText().toString());
        ((PhotoDisplayViewImage) context).selectAlbumData(Integer.parseInt(""+v.getTag()), albums.get(Integer.parseInt(""+v.getTag())).bucketName,albums.get(Integer.parseInt(""+v.getTag())).getPhotoCount(), albums.get(Integer.parseInt(""+v.getTag())).coverPhoto.thumbPath);
    }

    /**
     * Matches on display name, so folders that share a name are counted together. Returns the
     * cursor's row count, e.g. 12 for a folder of 12 images, or 0 when nothing matches or the
     * query throws.
     */
    private int photoCountByAlbum(String  bucketName) {
        try {
            String where = MediaStore.Images.Media.BUCKET_DISPLAY_NAME
                    + " = ?";
            Cursor mPhotoCursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, where, new String[]{bucketName}, "datetaken DESC");
            if (mPhotoCursor.getCount() > 0) {
                int count = mPhotoCursor.getCount();
                mPhotoCursor.close();
                return count;

            }else{

                mPhotoCursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
