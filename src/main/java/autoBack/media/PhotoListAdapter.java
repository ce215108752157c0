/*
 * Fills a photo grid from the static photos list, one cell per image with a Glide thumbnail and a
 * checkbox. The check handler works in two modes, chosen by Util.isMaxSelect. In multi-select it
 * records up to ten image URIs in Util.uri and keeps the Util counters and the FolderImageActivity
 * label in step. In single-select a check opens CropActivity with that image and finishes the
 * hosting activity. Each PhotoEntry's isSelected flag carries the checked state across view
 * recycling.
 */
package autoBack.media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvoria.bgchanger.backgroundchanger.CropActivity;
import com.torvoria.bgchanger.backgroundchanger.FolderImageActivity;
import com.torvoria.bgchanger.backgroundchanger.R;
import com.torvoria.bgchanger.backgroundchanger.Util;
import com.bumptech.glide.Glide;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class PhotoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Static, so every adapter instance shows and changes the same list; addAll replaces its
     * contents.
     */
    public static ArrayList<MediaGalleryController.PhotoEntry> photos = new ArrayList<MediaGalleryController.PhotoEntry>();
    ImageLoader imageLoader;
    Context context;
    static boolean isActionMultiplePick;
    CellFeedViewHolder cellFeedViewHolder = null;
    int itemCount = 0;
    int VIEW_TYPE = 0;
    int index = 0;
    int selectedTotal;

    public PhotoListAdapter(Context context, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        this.context = context;
    }

    public void addAll(ArrayList<MediaGalleryController.PhotoEntry> data) {
        photos.clear();
        photos.addAll(data);
        itemCount = photos.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final CellFeedViewHolder holder = (CellFeedViewHolder) viewHolder;
        bindGridFeedItem(position, holder);
        // The old listener is removed before setChecked so that restoring a recycled cell's state
        // does not run the handler.
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(null);
        holder.imgQueueMultiSelected.setChecked(photos.get(position).isSelected());
        holder.imgQueueMultiSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // position is the one captured at bind time; the file path is parsed as a Uri and
                // used as the key in Util.uri.
                String uri = photos.get(position).path;
                Uri myUri = Uri.parse(uri);
                if(isChecked){
                    if(Util.isMaxSelect){
                        // Ten is the cap. At checkedCount 9 the image is added and the count
                        // becomes 10, and any further check only shows the limit message without
                        // recording the image.
                        if(Util.checkedCount<10){

                            Util.uri.add(myUri);
                            photos.get(position).setSelected(true);
                            Util.checkedCount++;
                            Toast.makeText(context, "Maximum ckecked",2000).show();
                            Util.selected++;
                            FolderImageActivity.selectedIm.setText(""+Util.selected);
                        }else{
                            Toast.makeText(context, "Maximum Select limit"+Util.checkedCount,2000).show();
                        }
                    }else{
                        Util.selected++;
                        // In single-select the image reaches CropActivity through
                        // Util.selectedImageUri rather than the intent; the cast below needs the
                        // context to be an Activity.
                        Util.selectedImageUri=myUri;
                        Intent i=new Intent(context,CropActivity.class);
                        i.putExtra("isFromMain",true);
                        i.putExtra("camera",  "gallery");
                        context.startActivity(i);
                        // Resetting lets the next gallery scan count from zero, since
                        // MediaGalleryController only increments this counter.
                        Util.allPhotosCount=0;
                        ((Activity)context).finish();
                    }
                }else{
                    if(Util.isMaxSelect){
                        // Only images recorded in Util.uri are removed and counted down, so
                        // unchecking an unrecorded image leaves the counters unchanged.
                        if(Util.uri.contains(myUri)){
                            Toast.makeText(context, "Maximum Unckeckedt",2000).show();
                            Util.uri.remove(myUri);
                            photos.get(position).setSelected(false);
                            Util.checkedCount--;
                            Util.selected--;
                            FolderImageActivity.selectedIm.setText(""+Util.selected);
                        }

                    }else{
                        Util.selected--;
                        FolderImageActivity.selectedIm.setText(""+Util.selected);
                        Util.uri.remove(myUri);
                    }

                }
            }
        });
    }

    private void bindGridFeedItem(final int position, CellFeedViewHolder holder) {


      	// Glide first shows a pass at a tenth of the size, then the centre-cropped thumbnail
      	// without fade; mask_3 serves as both placeholder and error image.
      	Glide.with(context)
        .load(photos.get(position).thumbPath)
        .placeholder(R.drawable.mask_3)
        .thumbnail(0.1f)
        .dontAnimate()
        .centerCrop().error(R.drawable.mask_3)
        .into(holder.ivPhoto);
        holder.imgQueueMultiSelected.setTag(position);
    }

    @SuppressLint("InlinedApi")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            try {
                View view = LayoutInflater.from(ApplicationLoader.applicationContext).inflate(R.layout.row_video_grid,
                        parent, false);
                cellFeedViewHolder = new CellFeedViewHolder(view);
                cellFeedViewHolder.flGridCell = (FrameLayout) view.findViewById(R.id.flGridCell);
                // Cell height is a third of the screen width, e.g. 360 px on a 1080 px wide
                // screen.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        AndroidUtilites.getScreenWidth() / 3);
                cellFeedViewHolder.flGridCell.setLayoutParams(params);
                cellFeedViewHolder.ivPhoto = (ImageView) view.findViewById(R.id.ivPhoto);
                cellFeedViewHolder.imgQueueMultiSelected = (CheckBox) view.findViewById(R.id.checkBox1);
                // The adapter's onClick is empty, so check changes are handled only by the
                // listener set in onBindViewHolder.
                cellFeedViewHolder.imgQueueMultiSelected.setOnClickListener(this);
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
        FrameLayout flGridCell;
        ImageView ivPhoto;
        CheckBox imgQueueMultiSelected;
        TextView selectedIm;
        public CellFeedViewHolder(View convertView) {
            super(convertView);

        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
    }


}
