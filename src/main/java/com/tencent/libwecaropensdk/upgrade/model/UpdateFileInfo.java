/*
 * Carries an upgrade package's section type (1 to 4) and version string, returned by
 * UpgradeClient.getUpdateFileInfo, and is a Parcelable so it can cross process boundaries.
 */
package com.tencent.libwecaropensdk.upgrade.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateFileInfo implements Parcelable {

    /**
     * 1: 系统升级包
     * 2：车协包
     * 3：APP包
     * 4：MCU包
     */
    private int mType;

    /**
     * 该文件对应板块的版本号
     */
    private String mVersion;

    public int getType() {
        return mType;
    }

    public void setType(int mType) {
        this.mType = mType;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String mVersion) {
        this.mVersion = mVersion;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, the int type first
        // and then the version string; otherwise the fields are misread.
        dest.writeInt(mType);
        dest.writeString(mVersion);
    }

    public UpdateFileInfo() {
    }

    protected UpdateFileInfo(Parcel in) {
        mType = in.readInt();
        mVersion = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<UpdateFileInfo> CREATOR = new Parcelable.Creator<UpdateFileInfo>() {
        @Override
        public UpdateFileInfo createFromParcel(Parcel source) {
            return new UpdateFileInfo(source);
        }

        @Override
        public UpdateFileInfo[] newArray(int size) {
            return new UpdateFileInfo[size];
        }
    };
}
