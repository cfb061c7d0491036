/*
 * Stand-in for SafeDK's DetectTouchUtils, which AppLovin's build plugin injects into a real build
 * (the SDK does not hold it). The ad-safety service is not rebuilt: touches are not recorded.
 */
package com.safedk.android.analytics.brandsafety;

import android.view.MotionEvent;

public class DetectTouchUtils {

    public static void activityOnTouch(String sdkPackageName, MotionEvent event) {
    }
}
