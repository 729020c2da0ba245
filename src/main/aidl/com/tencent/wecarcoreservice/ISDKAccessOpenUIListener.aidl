package com.tencent.wecarcoreservice;

import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppInnerModel;

interface ISDKAccessOpenUIListener {
    void openBTSettingsUI();
    void openAudioSettingsUI();
    void openTelUI();
    void openRadioUI();
    void openBtMusicUI();
    void openOriginalVehicleSettingsUI();
    void openWheelLearningUI();
    void openFactorySettingsUI();
    void openOriginalVehicleFunctionUI();
    List<LauncherAppModel> getShowGlobalBarAppList();
    List<ThirdAppInnerModel> getThirdInnerAppList();
}
