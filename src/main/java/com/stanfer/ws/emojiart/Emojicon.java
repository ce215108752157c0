/*
 * Wraps one Unicode code point as a string; toChars returns a surrogate pair for code points above
 * 0xFFFF.
 */
package com.stanfer.ws.emojiart;

public class Emojicon {
	private final String emoji;

	public Emojicon(int codePoint) {
		emoji = new String(Character.toChars(codePoint));
	}

	@Override
	public String toString() {
		return emoji;
	}
}
