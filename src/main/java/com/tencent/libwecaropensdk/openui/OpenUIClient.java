package com.tencent.libwecaropensdk.openui;

import com.tencent.libwecaropensdk.base.BaseClient;
import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppModel;

import java.util.List;

/**
 * @Desc: OpenUIClient
 *
 */

public interface OpenUIClient extends BaseClient {

    /**
     * The handler is the push side of this client. It receives global-bar and third-party app
     * lists as ArrayList, while the getters below return List.
     */
    void setOpenUIOperationHandler(OpenUIOperationHandler openUIOperationHandler);

    /**
     * @desc  Function description：接口——打开蓝牙设置界面
     */
    void openBTSettingsUI();

    /**
     * @desc  Function description：接口——打开音效设置界面
     */
    void openAudioSettingsUI();

    /**
     * @desc  Function description：接口——打开电话界面
     */
    void openTelUI();

    /**
     * @desc  Function description：接口——打开收音机
     */
    void openRadioUI();

    /**
     * @desc  Function description：接口——打开蓝牙音乐
     */
    void openBtMusicUI();


    /**
     * @desc  Function description：
     * 接口——查询全局bar显示应用列表
     */
    List<LauncherAppModel> getShowGlobalBarAppList();

    /**
     * @desc  Function description：接口——打开车机设置
     */
    void openOriginalVehicleSettingsUI();

    /**
     * @desc  Function description：接口——打开方向盘学习界面
     */
    void openWheelLearningUI();

    /**
     * @desc  Function description：接口——打开恢复出厂设置界面
     */
    void openFactorySettingsUI();

    /**
     * @desc  Function description：接口——打开车机功能设置界面
     */
    void openOriginalVehicleFunctionUI();

    /**
     * @desc  Function description：接口——获取第三方应用列表
     */
    List<ThirdAppModel> getThirdAppList();
}
