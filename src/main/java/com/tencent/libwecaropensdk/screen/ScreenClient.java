package com.tencent.libwecaropensdk.screen;

import com.tencent.libwecaropensdk.base.BaseClient;

/**
 * @Desc: ScreenClient
 *
 */

public interface ScreenClient extends BaseClient {
    /**
     * The handler receives onScreenBrightnessChanged. Brightness is a plain int, bounded by
     * getMinScreenBacklight and getMaxScreenBacklight.
     */
    void setScreenOperationHandler(ScreenOperationHandler operationHandler);
    /**
     * @desc  Function description：接口——获取屏幕最小亮度
     */
    int getMinScreenBacklight();

    /**
     * @desc  Function description：接口——获取屏幕最大亮度
     */
    int getMaxScreenBacklight();

    /**
     * @desc  Function description：接口——设置屏幕亮度
     * @param brightness  屏幕亮度
     */
    void setScreenBacklight(int brightness);

    /**
     * @desc  Function description：接口——获取屏幕亮度
     */
    int getScreenBacklight();

    /**
     * @desc  Function description：接口——屏幕静音控制
     * @param mode  模式
     */
    void muteScreen(int mode);
}
