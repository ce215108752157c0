/*
 * Builds one picker page: it inflates the grid layout, publishes its list view and colour image
 * through static Util fields, and fills that list with font entries whose taps go to the owning
 * popup's font listener. It also copies the emoji data and builds an emoji adapter whose clicks go
 * to the popup's emoji listener and then to recents. Util.gridview is shared static state, so each
 * new instance replaces the one set by the previous instance.
 */
package com.ixlefen.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.stanfer.ws.emojiart.Emojicon;
import com.stanfer.ws.emojiart.People;
import com.stanfer.ws.emojiart.R;

import java.util.ArrayList;
import java.util.Arrays;

public class EmojiconGridView {
	/**
	 * Within this class, the argument passed is the font file name, not the display name.
	 */
	public interface OnFontClickedListener {
		void onFontClicked(String name);
	}
	public interface OnEmojiconClickedListener {
		void onEmojiconClicked(Emojicon emojicon);
	}
	Context ctx;
	EmojiconRecents mRecents;
	private ArrayAdapter<String> listAdapter;
	Emojicon[] mData;
	public static int blue;
	public static int green;
	public static int red;
	
	
	public static ImageView imgcolor;

	Bitmap bitmap;

	float downx = 0, downy = 0, upx = 0, upy = 0;
	public View rootView;
	EmojiconsPopup mEmojiconPopup;
	FontAdapter adapter;

	ImageView img;

	/**
	 * emojiconPopup must not be null, because both click handlers read its listener fields when a
	 * click happens. A null data array falls back to People.DATA.
	 */
	public EmojiconGridView(Context context, Emojicon[] data,
			EmojiconRecents recents, EmojiconsPopup emojiconPopup) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mEmojiconPopup = emojiconPopup;
		ctx = context;
		bitmap = BitmapFactory.decodeResource(ctx.getResources(),
				R.drawable.color_image);
		rootView = inflater.inflate(R.layout.emojicon_grid, null);

		setRecents(recents);
		Util.gridview = (ListView) rootView.findViewById(R.id.Emoji_GridView);
		Util.color_img= (ImageView) rootView.findViewById(R.id.colorpick);
		if (data == null) {
			mData = People.DATA;
		} else {
			// List.toArray fills the new array sized to match, so mData is a separate array from
			// the caller's.
			mData = Arrays.asList(data).toArray(new Emojicon[data.length]);
		}

		// Display names, in the same order as the font files below
		String names[] ={"Embo","Choko plain","Grilcbc","Decibel","Gloop","JOKEWOOD","HoboSt","Mathematics", "Heart Balloons","Amadeus","Hilarious",
		"BLESD", "BLOODY", "Calligraphy", "BOYCOTT", "cabinsketch", "CharlemagneStd","Gibberish","Helvetica" ,"hardik",
		
		"KaushanScript", "Kavoon", "Kingthings_Calligraphica", 
		"KOMIKAX",   "KrinkesDecorPERSONAL", "LinaScriptAltDemo","LUNABAR", 
		"sancreek"
		};
		String fonts[] ={"1_embosst3.ttf","11_ChokoPlain.ttf" ,"11Grilcbc1.ttf","17_Decibel.ttf","19_Gloop.ttf","22_JOKEWOOD_1.TTF","30_HoboStd.otf","32_Mathematics_Boredom_1.ttf", "33_KR Heart Balloons.ttf",
		"35_Amadeus_1.ttf","4_Hilarious_0.ttf", "BLESD___.ttf", "BLOODY_0.ttf", "Bold & Stylish Calligraphy.ttf" ,"BOYCOTT_0.ttf" ,"cabinsketch.ttf", "CharlemagneStd-Bold_0.ttf","Gibberish.ttf","Helvetica Condensed Black.ttf","HOMINIS.ttf",
		
		"KaushanScript-Regular.ttf", "Kavoon-Regular.ttf", "Kingthings_Calligraphica_Light.ttf", 
		"KOMIKAX_0.ttf",   "KrinkesDecorPERSONAL.ttf",	"LinaScriptAltDemo.ttf",   "LUNABAR.ttf", 
		"sancreek_0.ttf"
		};

			// The two lists are parallel: index i of nameList labels the file at index i of
			// fontList. Both hold 28 entries.
			final	ArrayList<String> nameList = new ArrayList<String>();
				final	ArrayList<String> fontList = new ArrayList<String>();
			nameList.addAll( Arrays.asList(names));
			fontList.addAll( Arrays.asList(fonts));
			adapter = new FontAdapter(context,nameList,fontList);
		
			Util.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,
						View view, int position, long id) {
	
					// The listener is read at click time, so it can be set on the popup after
					// construction. A tap is ignored while it is null.
					if (mEmojiconPopup.onFontClickedListener != null) {
						// The tapped position indexes the file list, so position 0 delivers
						// "1_embosst3.ttf" rather than "Embo".
						mEmojiconPopup.onFontClickedListener.onFontClicked(fontList.get(position));
					}
					
				
			}});
			EmojiAdapter mAdapter = new EmojiAdapter(rootView.getContext(),
					mData);
			mAdapter.setEmojiClickListener(new OnEmojiconClickedListener() {
				@Override
				public void onEmojiconClicked(Emojicon emojicon) {
					if (mEmojiconPopup.onEmojiconClickedListener != null) {
						mEmojiconPopup.onEmojiconClickedListener
								.onEmojiconClicked(emojicon);
					}
					// The popup's listener is notified before the emoji is recorded in recents.
					// With no recents store, only the listener is called.
					if (mRecents != null) {
						mRecents.addRecentEmoji(rootView.getContext(), emojicon);
					}
				}
			});

			// The list shows the font adapter.
			Util.gridview.setAdapter(adapter);
	
	}

	private void setRecents(EmojiconRecents recents) {
		mRecents = recents;
	}

	public interface OnClick {
		public void onclick(String bitmap);

	}

}
