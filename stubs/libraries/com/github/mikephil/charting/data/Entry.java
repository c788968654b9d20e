package com.github.mikephil.charting.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for MPAndroidChart's Entry (no Maven repository which the build uses has the library):
 * one chart point, x and y plus an optional data object. Parcelable, so icepick can keep lists of
 * entries in a Bundle (the data object travels only when it is Parcelable itself).
 */
public class Entry implements Parcelable {

    private float x;
    private float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    protected Entry(Parcel in) {
        x = in.readFloat();
        y = in.readFloat();
        data = in.readParcelable(Entry.class.getClassLoader());
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeParcelable(data instanceof Parcelable ? (Parcelable) data : null, flags);
    }

    public static final Creator<Entry> CREATOR = new Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel in) {
            return new Entry(in);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
