/*
 * Connection status codes returned by getBtStatus and passed to onBluetoothStatusChanged.
 */
package com.tencent.libwecaropensdk.bluetooth;

public class BluetoothConstant {

    /**
     * 蓝牙连接
     */
    public final static int BT_STATUS_CONNECTTED = 0;
    /**
     * 蓝牙断开
     */
    public final static int BT_STATUS_DISCONNECT = 1;
}
