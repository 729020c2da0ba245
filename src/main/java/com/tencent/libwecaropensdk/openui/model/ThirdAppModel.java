/*
 * Plain holder for a third-party app entry: display name, icon bitmap, package name, start action
 * and whether it is an entry app. Its fields are protected so the parcelable subclass can write
 * and read them directly; this class itself does no parceling.
 */
package com.tencent.libwecaropensdk.openui.model;

import android.graphics.Bitmap;

/**
 * @Desc: 第三车联网应用模型
 *
 */

public class ThirdAppModel {
    /**
     * app名字
     */
    protected String mAppName;

    /**
     * 包普通模式的Icon
     */
    protected Bitmap mBitmapAppIcon;

    /**
     * 包名
     */
    protected String mPkgName;

    /**
     * 启动action
     */
    protected String mStartAction;

    /**
     * 是否入口应用
     */
    protected boolean isEntryApp;

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String appName) {
        this.mAppName = appName;
    }

    /**
     * The bitmap is held only in memory; the parcelable subclass sends an icon path and leaves
     * this field out.
     */
    public Bitmap getBitmapAppIcon() {
        return mBitmapAppIcon;
    }

    public void setBitmapAppIcon(Bitmap bitmapAppIcon) {
        this.mBitmapAppIcon = bitmapAppIcon;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        this.mPkgName = pkgName;
    }

    public String getStartAction() {
        return mStartAction;
    }

    public void setStartAction(String startAction) {
        this.mStartAction = startAction;
    }

    public boolean isEntryApp() {
        return isEntryApp;
    }

    public void setEntryApp(boolean entryApp) {
        isEntryApp = entryApp;
    }
}
