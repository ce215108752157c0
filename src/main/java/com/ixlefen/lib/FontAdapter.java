/*
 * Feeds a list view with font names, each row drawn in its own typeface loaded from the app's
 * assets under the fonts folder.
 */
package com.ixlefen.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.stanfer.ws.emojiart.R;

import java.util.ArrayList;

public class FontAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Names and font file names are paired by index, so both lists must be the same length; the
	 * constructor copies their elements into these lists.
	 */
	ArrayList<String> nameList = new ArrayList<String>();
	ArrayList<String> fontList = new ArrayList<String>();
	Context context;
	Context mContext;

	public FontAdapter(Context context, ArrayList<String> nameList,
			ArrayList<String> fontList) {
		this.context = context;
		this.nameList.addAll(nameList);
		this.fontList.addAll(fontList);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return nameList.size();
	}

	@Override
	public Object getItem(int position) {
		return nameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Reuses a recycled row when one is passed in, and inflates the layout only when none
		// exists.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.text_xml, parent, false);
		}

		final ViewHolder holder = new ViewHolder();
		// The typeface is loaded again on every call, e.g. a font entry "a.ttf" reads the asset
		// "fonts/a.ttf".
		holder.type = Typeface.createFromAsset(context.getAssets(), "fonts/"
				+ fontList.get(position));
		holder.textview = (TextView) convertView.findViewById(R.id.rowTextView);
		convertView.setTag(holder);

		holder.textview.setTypeface(holder.type);
		holder.textview.setText(nameList.get(position));
		return convertView;
	}

	public class ViewHolder {
		Typeface type;
		TextView textview;
	}

}
