// Stand-in for the Facebook ads service, which is not rebuilt here (see README).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** An empty banner of its size's height; loading it reports it loaded, with nothing fetched. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * Reports on the calling thread at once, whereas the SDK reports after a network request.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
