/*
 * Holds a notification's text and its two colors and moves them through a Parcel. CREATOR rebuilds
 * an instance with the Parcel constructor, which reads the fields in the same order writeToParcel
 * writes them.
 */
package com.game.coloringbook.tmbottomnavigation.notification;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * Notification data that can be written to and read from a Parcel.
 */

public class AHNotification implements Parcelable {

    /**
     * May stay null. writeString and readString carry null through the Parcel.
     */
    @Nullable
    public String text = null;
    /**
     * The color fields default to 0 until they are set.
     */
    public int textColor = 0;
    public int backgroundColor = 0;

    public static final Parcelable.Creator<AHNotification> CREATOR = new Parcelable.Creator<AHNotification>() {
        @Override
        public final AHNotification createFromParcel(Parcel in) {
            return new AHNotification(in);
        }

        @Override
        public final AHNotification[] newArray(int size) {
            return new AHNotification[size];
        }
    };

    public AHNotification() {
        // for default notification
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: text, textColor, backgroundColor.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(backgroundColor);
    }

    /**
     * Used by CREATOR. Reading in any other order than writeToParcel would assign values to the
     * wrong fields.
     */
    public AHNotification(Parcel in) {
        this.text = in.readString();
        textColor = in.readInt();
        backgroundColor = in.readInt();
    }
}
