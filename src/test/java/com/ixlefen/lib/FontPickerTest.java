/*
 * Builds EmojiconGridView inside a Robolectric activity and checks its font list. The text of
 * every row must match the 28 expected names in order. Clicking a row must pass that row's font
 * file name to the listener on the popup.
 */
package com.ixlefen.lib;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontPickerTest {

    @Test
    public void listShowsEveryFontInItsTypefaceAndATapHandsOnTheFontFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayList<String> picked = new ArrayList<String>();

        // the README's example
        EmojiconsPopup popup = new EmojiconsPopup();
        // Collects each font file the list hands on, in click order.
        popup.onFontClickedListener = new EmojiconGridView.OnFontClickedListener() {
            @Override
            public void onFontClicked(String fontFile) {
                picked.add(fontFile);
            }
        };
        // Passed as null because only the font list is needed here.
        EmojiconRecents recents = null;
        EmojiconGridView fonts = new EmojiconGridView(activity, null, recents, popup);
        activity.setContentView(fonts.rootView);

        // The list is found by an id from another package's R class, so the view comes from that
        // library's layout.
        ListView list = (ListView) fonts.rootView.findViewById(com.stanfer.ws.emojiart.R.id.Emoji_GridView);
        ArrayList<String> names = new ArrayList<String>();
        // Each row is made by the adapter with no view to reuse, and its text is read as the name
        // shown.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        assertEquals(Arrays.asList("Embo", "Choko plain", "Grilcbc", "Decibel", "Gloop", "JOKEWOOD", "HoboSt",
                "Mathematics", "Heart Balloons", "Amadeus", "Hilarious", "BLESD", "BLOODY", "Calligraphy", "BOYCOTT",
                "cabinsketch", "CharlemagneStd", "Gibberish", "Helvetica", "hardik", "KaushanScript", "Kavoon",
                "Kingthings_Calligraphica", "KOMIKAX", "KrinkesDecorPERSONAL", "LinaScriptAltDemo", "LUNABAR",
                "sancreek"), names);

        // Clicks the first row (0, Embo) and the last (27, sancreek), so both ends of the list are
        // checked; the file names differ from the names shown.
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 27, 27);
        assertEquals(Arrays.asList("1_embosst3.ttf", "sancreek_0.ttf"), picked);
    }
}
