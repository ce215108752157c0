/*
 * Shares one image view and one list view through static fields.
 */
package com.ixlefen.lib;

import android.widget.ImageView;
import android.widget.ListView;

public class Util {

	public static ImageView color_img;
	public static ListView gridview;

}
