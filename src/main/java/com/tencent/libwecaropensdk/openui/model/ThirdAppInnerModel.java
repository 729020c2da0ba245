/*
 * Adds an icon file path to the third-party app model and makes it parcelable. Only the path,
 * package name, app name, start action and entry flag are written. The bitmap icon inherited from
 * the base class is not carried in the parcel, so a rebuilt instance has it null.
 */
package com.tencent.libwecaropensdk.openui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Desc: 第三车联网应用模型
 *
 */

public class ThirdAppInnerModel extends ThirdAppModel implements Parcelable {

    /**
     * 包图标资源路径
     */
    private String mPkgIconPath;

    public String getPkgIconPath() {
        return mPkgIconPath;
    }

    public void setPkgIconPath(String pkgIconPath) {
        this.mPkgIconPath = pkgIconPath;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes must match the reads in the Parcel constructor below.
        dest.writeString(this.mPkgIconPath);
        dest.writeString(this.mPkgName);
        dest.writeString(this.mAppName);
        dest.writeString(this.mStartAction);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.isEntryApp ? (byte) 1 : (byte) 0);
    }

    public ThirdAppInnerModel() {
    }

    protected ThirdAppInnerModel(Parcel in) {
        this.mPkgIconPath = in.readString();
        this.mPkgName = in.readString();
        this.mAppName = in.readString();
        this.mStartAction = in.readString();
        this.isEntryApp = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ThirdAppInnerModel> CREATOR = new Parcelable.Creator<ThirdAppInnerModel>() {
        @Override
        public ThirdAppInnerModel createFromParcel(Parcel source) {
            return new ThirdAppInnerModel(source);
        }

        @Override
        public ThirdAppInnerModel[] newArray(int size) {
            return new ThirdAppInnerModel[size];
        }
    };


}
