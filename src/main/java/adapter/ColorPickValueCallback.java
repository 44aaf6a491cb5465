package adapter;

import adapter.ColorPickAdapter.ColorPickViewHolder;

import anim.ValueCallback;

/**
 * One instance is created per tinted Lottie layer in applyColor, tied to that holder.
 */
public final class ColorPickValueCallback implements ValueCallback<Integer> {

    public final ColorPickViewHolder holder;

    public ColorPickValueCallback(final ColorPickViewHolder holder) {
        this.holder = holder;
    }

 }
