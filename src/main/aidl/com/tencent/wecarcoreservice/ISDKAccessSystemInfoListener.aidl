package com.tencent.wecarcoreservice;

interface ISDKAccessSystemInfoListener {
    String getCarDeviceBrand();
    String getCarDeviceType();
    String getHardwareUniqueId();
    String getMCUVersion();
    String getMCUVersionCode();
    String getTencentOSVersion();
    String getTencentOSVersionCode();
    String getSimSerialNumber();
    void setSystemTime(long time);
    void restoreFactorySettings();
    void rebootSystem();
}
