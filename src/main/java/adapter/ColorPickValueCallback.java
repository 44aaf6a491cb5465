/*
 * Supplies the colour of a holder's current item to each tinted layer of a Lottie animation,
 * parsing the hex again on every request.
 */
package adapter;

import adapter.ColorPickAdapter.ColorPickViewHolder;

import android.graphics.Color;

import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.SimpleLottieValueCallback;

public final class ColorPickValueCallback implements SimpleLottieValueCallback<Integer> {

    public final ColorPickViewHolder holder;

    public ColorPickValueCallback(final ColorPickViewHolder holder) {
        this.holder = holder;
    }

    /** The swatch's colour. */
    @Override
    public Integer getValue(LottieFrameInfo<Integer> frameInfo) {
        // holder.item is read at call time, so a holder rebound to another item changes the tint
        // on later frames.
        return Color.parseColor(holder.item.hexColor);
    }
}
