package com.tencent.wecarcoreservice;

interface ISDKAccessScreenListener {
    int getMinScreenBacklight();
    int getMaxScreenBacklight();
    int getScreenBacklight();
    void setScreenBacklight(int backlight);
    void muteScreen(int mode);
}
