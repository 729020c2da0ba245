package com.tencent.libwecaropensdk.bluetooth;

/**
 *  蓝牙状态监听接口
 */
public interface BluetoothOperationHandler {
    /**
     * 蓝牙状态变化回调
     * @param status {@link BluetoothConstant#BT_STATUS_CONNECTTED} and {@link BluetoothConstant#BT_STATUS_DISCONNECT}.
     */
    void onBluetoothStatusChanged(int status);
}
