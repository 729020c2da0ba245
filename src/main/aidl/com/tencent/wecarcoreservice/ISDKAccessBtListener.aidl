package com.tencent.wecarcoreservice;

interface ISDKAccessBtListener {
    void connectBt(String MAC);
    void disconnectBt();
    int getBtStatus();
    String getLocalBtName();
}
