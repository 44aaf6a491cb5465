/*
 * Pairs a color string with the FrameLayout that hosts its Lottie animation, so both travel as one
 * message; the constructor goes through the setters.
 */
package com.game.coloringbook.item;

import android.widget.FrameLayout;

public class ColorPickItemMsg {
    public String color;
    public FrameLayout lottieContainer;

    public ColorPickItemMsg(String color, FrameLayout lottieContainer) {
        setColor(color);
        setLottieContainer(lottieContainer);
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public FrameLayout getLottieContainer() {
        return lottieContainer;
    }

    public void setLottieContainer(FrameLayout lottieContainer) {
        this.lottieContainer = lottieContainer;
    }
}
