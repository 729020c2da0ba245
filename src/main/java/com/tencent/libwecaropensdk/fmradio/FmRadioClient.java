package com.tencent.libwecaropensdk.fmradio;

import com.tencent.libwecaropensdk.base.BaseClient;

/**
 * @Desc: FmRadioClient
 *
 */

public interface FmRadioClient extends BaseClient {
    /**
     * The handler set here is the one that receives onScanFinished with the channel list found by
     * autoScan.
     */
    void setFmRadioOperationHandler(FmRadioOperationHandler operationHandler);

    /**
     * @desc  Function description：接口——打开FM电台
     * @param freq  freq待播放的频率值
     * @param enforcedSwitch 是否强制打开
     */
    boolean play(float freq, boolean enforcedSwitch);

    /**
     * @desc  Function description：接口——关闭FM电台
     */
    boolean stop();

    /**
     * @desc  Function description：接口——自动搜索电台
     * @param enforcedSwitch  是否强制打开
     */
    boolean autoScan(boolean enforcedSwitch);

    /**
     * @desc  Function description：接口——取消搜索电台
     * @notice ：true:成功取消搜索电台
     */
    boolean cancelAutoScan();
}
