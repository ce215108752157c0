/*
 * Static helpers: one posts a task to the main thread's looper, and one reads the screen width in
 * pixels from a shared application context.
 */
package autoBack.media;

import android.os.Handler;
import android.os.Looper;

public class AndroidUtilites {

    public static void runOnUIThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static int getScreenWidth() {
        return ApplicationLoader.applicationContext.getResources().getDisplayMetrics().widthPixels;
    }
}
