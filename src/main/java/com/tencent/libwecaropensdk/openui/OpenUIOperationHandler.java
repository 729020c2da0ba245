package com.tencent.libwecaropensdk.openui;

import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppModel;

import java.util.ArrayList;

/**
 * @Desc: OpenUIOperationHandler
 *
 */

public interface OpenUIOperationHandler {
    /**
     * @desc  Function description：上报全局bar显示应用列表
     * @param list  应用列表
     */
    void uploadShowGlobalBarApp(ArrayList<LauncherAppModel> list);

    /**
     * @desc  Function description：接口——上报第三方应用列表
     * @param list 第三方应用列表
     */
    void uploadThirdApp(ArrayList<ThirdAppModel> list);
}
