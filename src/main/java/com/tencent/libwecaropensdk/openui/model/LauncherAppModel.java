/*
 * Describes one app shown in the global bar by its package, activity and a category code, and
 * packs these into an Android Parcel so a list of them can pass between processes. writeToParcel
 * and the Parcel constructor must handle the fields in the same order. CREATOR is what the Android
 * parceling code calls to rebuild instances and arrays.
 */
package com.tencent.libwecaropensdk.openui.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @Desc: APP模型
 *
 */

public class LauncherAppModel implements Parcelable {

    /**
     * Category codes stored in mCategory; CATEGORY_NONE is the value a model keeps when no
     * category is given.
     */
    public static final int CATEGORY_NONE = -1;//其他
    public static final int CATEGORY_TEL = 0;//电话
    public static final int CATEGORY_RADIO = 1;//收音机
    public static final int CATEGORY_BT_MUSIC = 2;//蓝牙音乐
    public static final int CATEGORY_SETTINGS = 3;//设置

    /**
     * APP 分类
     * CATEGORY_TEL = 0;//电话
     * CATEGORY_RADIO = 1;//收音机
     * CATEGORY_BT_MUSIC = 2;//蓝牙音乐
     * CATEGORY_SETTINGS = 3;//设置
     */
    private int mCategory = CATEGORY_NONE;
    /**
     * 应用包名
     */
    private String mPkgName;
    /**
     * 应用ActivityName
     */
    private String mActivityName;

    /**
     * Leaves mCategory at CATEGORY_NONE and both names null until the setters fill them.
     */
    public LauncherAppModel() {
    }

    public LauncherAppModel(String pkgName, String activityName, int category) {
        this.mPkgName = pkgName;
        this.mActivityName = activityName;
        this.mCategory = category;
    }

    public int getCategory() {
        return mCategory;
    }

    public void setCategory(int category) {
        this.mCategory = category;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        this.mPkgName = pkgName;
    }

    public String getActivityName() {
        return mActivityName;
    }

    public void setActivityName(String activityName) {
        this.mActivityName = activityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as package name, then category, then activity name, and the Parcel constructor
        // reads them in exactly this order; changing the order on one side only would shift every
        // later field into the wrong member.
        dest.writeString(this.mPkgName);
        dest.writeInt(this.mCategory);
        dest.writeString(this.mActivityName);
    }

    protected LauncherAppModel(Parcel in) {
        this.mPkgName = in.readString();
        this.mCategory = in.readInt();
        this.mActivityName = in.readString();
    }

    public static final Parcelable.Creator<LauncherAppModel> CREATOR = new Parcelable.Creator<LauncherAppModel>() {
        @Override
        public LauncherAppModel createFromParcel(Parcel source) {
            return new LauncherAppModel(source);
        }

        @Override
        public LauncherAppModel[] newArray(int size) {
            return new LauncherAppModel[size];
        }
    };


}
