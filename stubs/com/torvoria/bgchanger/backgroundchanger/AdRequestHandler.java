/* Stand-in for the ad network's request handler: it keeps the calls the screens make and shows no ad. */
package com.torvoria.bgchanger.backgroundchanger;

import android.app.Activity;
import android.content.Context;

public class AdRequestHandler {

    public AdRequestHandler(Activity activity) {
    }

    public AdRequestHandler(String interstitialId, Context context, Activity activity) {
    }

    public void requestIntrestial_handler(Activity activity) {
    }

    public void show_banner() {
    }

    public void showInterstitial() {
    }
}
