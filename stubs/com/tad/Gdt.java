// Stand-in for the ad SDK's banner helper, which is not rebuilt here: it shows no ad, and closing
// the ad hides the banner container.
package com.tad;

import android.app.Activity;
import android.view.View;

public class Gdt {
    private final Activity activity;
    private final int containerId;

    public Gdt(Activity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    public void tencentAdClose() {
        activity.findViewById(containerId).setVisibility(View.GONE);
    }
}
