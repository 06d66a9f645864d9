/*
 * Immutable event message asking for a banner in adContainer, carrying the context, a direct value
 * and the banner type.
 */
package com.renbedor.mydiary.presenter.events;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerEvent {
    public final Context activity;
    public final int direct;
    public final RelativeLayout adContainer;
    /** 0 asks for the 90 dp high banner, any other value for the 50 dp one. */
    public final int type;

    public BannerEvent(Context activity, int direct, RelativeLayout adContainer, int type) {
        this.activity = activity;
        this.direct = direct;
        this.adContainer = adContainer;
        this.type = type;
    }
}
