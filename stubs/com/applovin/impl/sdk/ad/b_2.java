// Stand-in for an AppLovin SDK internal (ad SDK, not rebuilt): hands the value back unchanged.
package com.applovin.impl.sdk.ad;

import callback.ActionListener;
import com.applovin.impl.tl;

public final class b_2 {
    public static Object C(ActionListener listener, tl value) {
        return value;
    }
}
