/*
 * Shows Emojicon items as simple text rows and sends a tap on any row to one listener that is set
 * from outside.
 */
package com.ixlefen.lib;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.stanfer.ws.emojiart.Emojicon;

public class EmojiAdapter extends ArrayAdapter<Emojicon> {
	EmojiconGridView.OnEmojiconClickedListener emojiClickListener;

	public EmojiAdapter(Context context, Emojicon[] data) {
		// Each row shows the item's toString, which for an Emojicon is its emoji string.
		super(context, android.R.layout.simple_list_item_1, data);
	}

	public void setEmojiClickListener(EmojiconGridView.OnEmojiconClickedListener listener) {
		emojiClickListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener must be set before any row is tapped; getItem(position) returns the
				// Emojicon shown in that row.
				emojiClickListener.onEmojiconClicked(getItem(position));
			}
		});
		return view;
	}
}
