/*
 * Parcelable holder for one ACC state value, sent across the binder as a single int. A new model
 * holds -1, the NONE value, until setState or the parcel constructor fills it.
 */
package com.tencent.libwecaropensdk.carinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccModel implements Parcelable {

    public static final int ACC_STATE_ON = 1;
    public static final int ACC_STATE_OFF = 0;
    public static final int ACC_STATE_NONE = -1;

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

    public AccModel() {
    }

    /**
     * Reads the one int written by writeToParcel; if fields are added, both sides must keep the
     * same order.
     */
    protected AccModel(Parcel in) {
        this.mState = in.readInt();
    }

    public static final Parcelable.Creator<AccModel> CREATOR = new Parcelable.Creator<AccModel>() {
        @Override
        public AccModel createFromParcel(Parcel source) {
            return new AccModel(source);
        }

        @Override
        public AccModel[] newArray(int size) {
            return new AccModel[size];
        }
    };
}
