package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for Facebook Audience Network's banner (not served; the ad service can't be had here):
 * an empty layout; the app only declares fields of this type.
 */
public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, String bidPayload) {
        super(context);
    }

    public void destroy() {
    }
}
