/*
 * Declares a single callback that records an emojicon as recently used.
 */
package com.ixlefen.lib;

import android.content.Context;

import com.stanfer.ws.emojiart.Emojicon;

public interface EmojiconRecents {
    public void addRecentEmoji(Context context, Emojicon emojicon);
}
