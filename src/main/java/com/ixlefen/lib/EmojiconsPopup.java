/*
 * Holds two public listener references, one for font taps and one for emoji taps.
 */
package com.ixlefen.lib;

public class EmojiconsPopup {
	public EmojiconGridView.OnFontClickedListener onFontClickedListener;
	public EmojiconGridView.OnEmojiconClickedListener onEmojiconClickedListener;
}
