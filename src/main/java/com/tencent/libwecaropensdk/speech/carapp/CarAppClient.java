/*
 * Declares one client call that switches the car's trip computer feature on or off.
 */
package com.tencent.libwecaropensdk.speech.carapp;

import com.tencent.libwecaropensdk.base.BaseClient;

public interface CarAppClient extends BaseClient {

    /**
     * 开关行车电脑功能
     *
     * @param bOpen true：打开，false：关闭
     * @return
     */
    boolean openCloseCarInfo(boolean bOpen);
}
