/*
 * Declares one client call that switches the Bluetooth music feature on or off.
 */
package com.tencent.libwecaropensdk.speech.a2dp;

import com.tencent.libwecaropensdk.base.BaseClient;

public interface BtMusicClient extends BaseClient {

    /**
     * 开关蓝牙音乐功能
     *
     * @param bOpen true：打开，false：关闭
     * @return
     */
    boolean closeBtMusic(boolean bOpen);
}
