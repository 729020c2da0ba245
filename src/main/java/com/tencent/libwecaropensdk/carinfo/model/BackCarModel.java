/*
 * Parcelable carrying the reversing state as one int: 1 on, 0 off, -1 unknown. A fresh instance
 * holds -1, and CREATOR rebuilds it from a parcel by reading the single int that writeToParcel
 * writes.
 */
package com.tencent.libwecaropensdk.carinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 倒车状态
 */

public class BackCarModel implements Parcelable {

    public static final int BACK_CAR_STATE_ON = 1;
    public static final int BACK_CAR_STATE_OFF = 0;

    public static final int BACK_CAR_STATE_NONE = -1;

    /**
     * Starts at -1, so a model that was never filled reports BACK_CAR_STATE_NONE.
     */
    private int mState = -1;

    public int getState() {
        return mState;
    }

    public void setState(int state) {
        mState = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mState);
    }

    public BackCarModel() {
    }

    protected BackCarModel(Parcel in) {
        this.mState = in.readInt();
    }

    public static final Parcelable.Creator<BackCarModel> CREATOR = new Parcelable.Creator<BackCarModel>() {
        @Override
        public BackCarModel createFromParcel(Parcel source) {
            return new BackCarModel(source);
        }

        @Override
        public BackCarModel[] newArray(int size) {
            return new BackCarModel[size];
        }
    };
}
