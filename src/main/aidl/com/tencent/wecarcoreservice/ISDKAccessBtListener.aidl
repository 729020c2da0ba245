package com.tencent.wecarcoreservice;

interface ISDKAccessBtListener {
    void connectBt(String mac);
    void disconnectBt();
    int getBtStatus();
    String getLocalBtName();
}
