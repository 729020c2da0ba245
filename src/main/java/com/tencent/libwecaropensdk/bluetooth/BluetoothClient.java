package com.tencent.libwecaropensdk.bluetooth;

import com.tencent.libwecaropensdk.base.BaseClient;

/**
 * getBtStatus returns BluetoothConstant values: 0 connected, 1 disconnected. connectBt takes the
 * MAC address as a string.
 */
public interface BluetoothClient extends BaseClient {
    /**
     * 注册蓝牙控制回调
     * @param handler    蓝牙事件处理接口
     */
    void setBluetoothOperationHandler(BluetoothOperationHandler handler);

    /**
     * 断开蓝牙连接
     */
    void disconnectBt();

    /**
     * 获取蓝牙状态
     * @return 蓝牙状态，0：连接上,1：断开连接
     */
    int getBtStatus();

    /**
     * 让使用中的手机连接指定MAC地址的蓝牙设备
     * @param mac 蓝牙MAC地址
     */
    void connectBt(String mac);

    /**
     * 获取车机本地蓝牙名称
     */
    String getLocalBtName();
}
