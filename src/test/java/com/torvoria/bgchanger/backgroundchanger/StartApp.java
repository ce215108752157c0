/*
 * Builds the home screen from an explicit launcher intent, then prints the activity's class name
 * and the text of each shown TextView in its window.
 */
package com.torvoria.bgchanger.backgroundchanger;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app as the launcher does, with Robolectric as its host, and prints what the home screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.torvoria.bgchanger.backgroundchanger", MainActivity.class.getName());
        MainActivity home = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        print(home.getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, children in order: a shown TextView is printed and not
     * descended into, and a hidden one is skipped.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            // Buttons are TextViews too, so their labels print here.
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
