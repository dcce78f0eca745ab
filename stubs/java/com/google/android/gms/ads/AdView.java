/*
 * Stand-in for the ad service's banner (stubs/, not the real SDK): an empty view that layouts can
 * hold; loadAd never fills it, so it takes no room and its listener is never called.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * Only the inflation constructor exists; the real class also takes a bare context.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
