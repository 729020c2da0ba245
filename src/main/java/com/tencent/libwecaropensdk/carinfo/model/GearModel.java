/*
 * Parcelable carrying the gear position as one int, returned by getGearStateModel and passed to
 * onGearStateChanged. Values run from 0 for P through 10 for D6, with -1 meaning unknown; setState
 * accepts any int without checking that range. Only that int crosses the parcel.
 */
package com.tencent.libwecaropensdk.carinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GearModel implements Parcelable {

    public static final int GEAR_STATE_P=0;
    public static final int GEAR_STATE_R=1;
    public static final int GEAR_STATE_N=2;
    public static final int GEAR_STATE_D=3;
    public static final int GEAR_STATE_S=4;
    /**
     * The numbered D gears follow S, one higher each, so D1 is 5 and D6 is 10.
     */
    public static final int GEAR_STATE_D1=5;
    public static final int GEAR_STATE_D2=6;
    public static final int GEAR_STATE_D3=7;
    public static final int GEAR_STATE_D4=8;
    public static final int GEAR_STATE_D5=9;
    public static final int GEAR_STATE_D6=10;

    public static final int GEAR_STATE_NONE = -1;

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

    public GearModel() {
    }

    protected GearModel(Parcel in) {
        this.mState = in.readInt();
    }

    public static final Parcelable.Creator<GearModel> CREATOR = new Parcelable.Creator<GearModel>() {
        @Override
        public GearModel createFromParcel(Parcel source) {
            return new GearModel(source);
        }

        @Override
        public GearModel[] newArray(int size) {
            return new GearModel[size];
        }
    };
}
