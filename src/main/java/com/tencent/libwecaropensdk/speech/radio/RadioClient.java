package com.tencent.libwecaropensdk.speech.radio;

import com.tencent.libwecaropensdk.base.BaseClient;

/**
 * Radio control. Channels are passed as plain strings, and openChannel takes the band type as a
 * string too.
 */
public interface RadioClient extends BaseClient {

    /**
     * 开关广播功能
     *
     * @param bOpen true：打开，false：关闭
     * @return
     */
    boolean openCloseRadio(boolean bOpen);

    /**
     * 打开某个调频广播
     *
     * @param strChn
     * @return
     */
    boolean openFMChannel(String strChn);

    /**
     * 打开某个调谐广播
     *
     * @param strChn
     * @return
     */
    boolean openAMChannel(String strChn);

    /**
     * 打开某个广播
     *
     * @param strType 广播类型
     * @param strChn
     * @return
     */
    boolean openChannel(String strType, String strChn);
}
