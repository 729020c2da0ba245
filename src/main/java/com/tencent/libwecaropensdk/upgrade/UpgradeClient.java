package com.tencent.libwecaropensdk.upgrade;

import com.tencent.libwecaropensdk.base.BaseClient;
import com.tencent.libwecaropensdk.upgrade.model.UpdateFileInfo;

/**
 * getUpdateFileInfo returns null when reading fails. The type argument of compareVersion takes the
 * UpgradeConstant UPDATA_TYPE_ codes 1 to 4 (system, car protocol, APP, MCU). Progress is reported
 * through the registered UpgradeOperationHandler.
 */
public interface UpgradeClient extends BaseClient {

    /**
     * 设置系统升级的回调
     * @param handler
     */
    void setUpgradeOperationHandler(UpgradeOperationHandler handler);

    /**
     * 获取该车机的系统名称
     * @return
     */
    String getSystemName();

    /**
     * 获取该车机的系统版本
     * @return
     */
    String getSystemVersion();

    /**
     * 获取该车机的车协版本
     * @return
     */
    String getCarProtocalVersion();

    /**
     * 获取该车机的车型信息
     * @return
     */
    String getCarType();

    /**
     * 获取该升级包的版本信息
     * @param strFilePath 升级包的路径
     * @return 空代表获取失败
     */
    UpdateFileInfo getUpdateFileInfo(String strFilePath);

    /**
     * 比较版本
     * @param strVersionA 版本A
     * @param strVersionB 版本B
     * @param type 板块：系统、车协、APP、MCU
     * @return 比较结果
     */
    int compareVersion(String strVersionA, String strVersionB, int type);

    /**
     * 升级系统
     * @param strFilePath 升级包的路径
     */
    void updateSystem(String strFilePath);

    /**
     * 修改系统版本号
     * @param strVersion
     */
    void setSystemVersion(String strVersion);
}
