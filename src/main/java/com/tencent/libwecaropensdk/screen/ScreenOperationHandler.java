package com.tencent.libwecaropensdk.screen;

/**
 * @Desc: ScreenOperationHandler
 *
 */

public interface ScreenOperationHandler {

    /**
     * @desc  Function description：上报屏幕亮度改变
     */
    void onScreenBrightnessChanged(int brightness);
}
