/*
 * Parcelable carrying the brake state as one int, where 1 is down, 0 up and -1 unknown. It is
 * returned by getBrakeStateModel and passed to onBrakeStateChanged; writeToParcel and the parcel
 * constructor move only that int.
 */
package com.tencent.libwecaropensdk.carinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 刹车状态
 */

public class BrakeStateModel implements Parcelable {

    public static final int BRAKE_STATE_UP = 0;
    public static final int BRAKE_STATE_DOWN = 1;
    public static final int BRAKE_STATE_NONE = -1;

    /**
     * Defaults to -1, matching BRAKE_STATE_NONE, until a value is set.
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

    public BrakeStateModel() {
    }

    protected BrakeStateModel(Parcel in) {
        this.mState = in.readInt();
    }

    public static final Parcelable.Creator<BrakeStateModel> CREATOR = new Parcelable.Creator<BrakeStateModel>() {
        @Override
        public BrakeStateModel createFromParcel(Parcel source) {
            return new BrakeStateModel(source);
        }

        @Override
        public BrakeStateModel[] newArray(int size) {
            return new BrakeStateModel[size];
        }
    };
}
