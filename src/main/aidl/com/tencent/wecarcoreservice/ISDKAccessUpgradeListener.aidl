package com.tencent.wecarcoreservice;

import com.tencent.libwecaropensdk.upgrade.model.UpdateFileInfo;

interface ISDKAccessUpgradeListener {
    String getSystemName();
    String getSystemVersion();
    String getCarProtocalVersion();
    String getCarType();
    UpdateFileInfo getUpdateFileInfo(String targetFilePath);
    int compareVersion(String currentVer, String targetVer, int sysType);
    void updateSystem(String strFilePath);
    void setSystemVersion(String ver);
}
