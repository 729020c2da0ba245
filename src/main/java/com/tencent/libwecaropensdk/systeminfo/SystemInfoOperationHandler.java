/*
 * Callback registered through setSystemInfoOperationHandler that is told when system
 * initialization finishes.
 */
package com.tencent.libwecaropensdk.systeminfo;

public interface SystemInfoOperationHandler {

    /**
     * 通知系统初始化已经完成
     */
    void onSystemReady();

}
