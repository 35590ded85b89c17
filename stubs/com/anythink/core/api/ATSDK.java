// Stand-in for the TopOn ad SDK: no ad service here; loads are answered on the main looper.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {

    /** When set, every load fails with an AdError of this code; only tests and runs set it. */
    public static String noFillCode;

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init " + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("ATSDK", "setNetworkLogDebug " + debug);
    }
}
