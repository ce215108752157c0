/*
 * A fixed table of eight emoji code points, built once as Emojicon objects when the class loads.
 */
package com.stanfer.ws.emojiart;

public class People {
	public static final Emojicon[] DATA = {
			new Emojicon(0x1f604), new Emojicon(0x1f603), new Emojicon(0x1f600), new Emojicon(0x1f60a),
			new Emojicon(0x1f609), new Emojicon(0x1f60d), new Emojicon(0x1f618), new Emojicon(0x1f61c)
	};
}
