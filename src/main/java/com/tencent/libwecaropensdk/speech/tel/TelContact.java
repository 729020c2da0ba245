/*
 * Carries one contact's name and number, and lets it be written to a Parcel and rebuilt from one.
 * writeToParcel writes the name and then the number. The Parcel constructor reads them back in
 * that same order, and CREATOR builds each copy through that constructor.
 */
package com.tencent.libwecaropensdk.speech.tel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 联系人
 */
public class TelContact implements Parcelable {

    /**
     * 联系人名称
     */
    private String mName;

    /**
     * 电话号码
     */
    private String mNumber;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mName);
        dest.writeString(this.mNumber);
    }

    public TelContact() {
    }

    /**
     * Reads must follow the order writeToParcel used, name then number; swapping the two would put
     * the number into the name field of every rebuilt contact.
     */
    protected TelContact(Parcel in) {
        this.mName = in.readString();
        this.mNumber = in.readString();
    }

    public static final Parcelable.Creator<TelContact> CREATOR = new Parcelable.Creator<TelContact>() {
        @Override
        public TelContact createFromParcel(Parcel source) {
            return new TelContact(source);
        }

        @Override
        public TelContact[] newArray(int size) {
            return new TelContact[size];
        }
    };
}
