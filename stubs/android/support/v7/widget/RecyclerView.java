/*
 * Stand-in for the support library's RecyclerView, which no served package has: a small working
 * replacement with the members the app calls. It hands on to the framework's GridView: the layout
 * manager's span count gives the columns, and each item is made by the adapter's
 * onCreateViewHolder and bound by its onBindViewHolder.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class RecyclerView extends GridView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        @Override
        public int getCount() {
            return getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            onBindViewHolder(holder, position);
            return holder.itemView;
        }
    }
}
