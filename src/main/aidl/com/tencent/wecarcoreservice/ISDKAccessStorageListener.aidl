package com.tencent.wecarcoreservice;

interface ISDKAccessStorageListener {
    String getInteralSDCardPath();
    String getExternalSD1Paths();
    String getExternalSD2Paths();
    boolean isUSBStorageMounted();
    List<String> getMountedUSBPaths();
}
