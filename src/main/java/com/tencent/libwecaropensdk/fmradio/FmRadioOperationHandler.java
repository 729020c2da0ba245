package com.tencent.libwecaropensdk.fmradio;

/**
 * @Desc: FM Radio 操作回调
 *
 */

public interface FmRadioOperationHandler {

    /**
     * @param channels 搜索完毕的频道集合
     */
    void onScanFinished(float[] channels);
}
