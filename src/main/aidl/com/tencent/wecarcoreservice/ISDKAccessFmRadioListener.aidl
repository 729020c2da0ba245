package com.tencent.wecarcoreservice;

interface ISDKAccessFmRadioListener {
    boolean play(float freq, boolean isFM);
    boolean stop();
    boolean autoScan(boolean isFM);
    boolean cancelAutoScan();
}
