package com.tencent.libwecaropensdk.upgrade;

/**
 * updateType uses the UPDATA_TYPE_ values and updateResult uses the UPDATA_RESULT_ values.
 */
public interface UpgradeOperationHandler {

    /**
     * 更新进度
     *
     * @param updateType   升级类型
     * @param updateResult 升级结果
     */
    void upgradeProgress(int updateType, int updateResult);
}
