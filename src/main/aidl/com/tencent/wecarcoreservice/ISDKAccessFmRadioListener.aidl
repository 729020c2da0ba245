package com.tencent.wecarcoreservice;

interface ISDKAccessFmRadioListener {
    boolean play(float freq, boolean enforcedSwitch);
    boolean stop();
    boolean autoScan(boolean enforcedSwitch);
    boolean cancelAutoScan();
}
