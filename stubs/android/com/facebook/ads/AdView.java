/* Stand-in for the Facebook Audience Network SDK, which is not to be had here: no ad ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner view: it is added to the layout, takes no room and never shows an ad. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd() {
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
