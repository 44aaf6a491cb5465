// Stand-in for a Vungle ads internal (ad SDK, not rebuilt): an ad view's impression and click hooks, which do nothing here.
package com.vungle.ads;

import android.view.View;

public class b_2 {
    public static void c(b_2 ad, View view) {
    }

    public static void e(b_2 ad, View view) {
    }
}
