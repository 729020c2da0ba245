package com.tencent.libwecaropensdk.systeminfo;

import com.tencent.libwecaropensdk.base.BaseClient;

/**
 * Mostly read-only queries. setSystemTime, restoreFactorySettings and rebootSystem change the
 * device itself. Register a handler with setSystemInfoOperationHandler to receive onSystemReady.
 */
public interface SystemInfoClient extends BaseClient {

    /**
     * 设置系统的回调
     * @param handler
     */
    void setSystemInfoOperationHandler(SystemInfoOperationHandler handler);

    /**
     * 获取车机品牌
     * @return
     */
    String getCarDeviceBrand();

    /**
     * 获取车机类型
     * @return
     */
    String getCarDeviceType();

    /**
     * 获取设备串口号
     * @return
     */
    String getHardwareUniqueId();

    /**
     * 获取MCU版本号
     * @return
     */
    String getMCUVersion();

    /**
     * 获取MCU版本编号
     * @return
     */
    String getMCUVersionCode();

    /**
     * 获取系统版本号
     * @return
     */
    String getTencentOSVersion();

    /**
     * 获取系统版本编号
     * @return
     */
    String getTencentOSVersionCode();

    /**
     * 获取sim卡序列号
     * @return
     */
    String getSimSerialNumber();

    /**
     * 设置系统时间
     * @param timestamp 时间
     */
    void setSystemTime(long timestamp);

    /**
     * 恢复出厂设置
     */
    void restoreFactorySettings();

    /**
     * 重启系统
     */
    void rebootSystem();
}
