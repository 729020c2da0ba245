package com.tencent.wecarcoreservice;

import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;
import com.tencent.libwecaropensdk.carinfo.model.KeyInputModel;
import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppInnerModel;
import com.tencent.wecarcoreservice.ISDKAccessAudioListener;
import com.tencent.wecarcoreservice.ISDKAccessBtListener;
import com.tencent.wecarcoreservice.ISDKAccessCarInfoListener;
import com.tencent.wecarcoreservice.ISDKAccessFmRadioListener;
import com.tencent.wecarcoreservice.ISDKAccessOpenUIListener;
import com.tencent.wecarcoreservice.ISDKAccessScreenListener;
import com.tencent.wecarcoreservice.ISDKAccessStorageListener;
import com.tencent.wecarcoreservice.ISDKAccessSystemInfoListener;
import com.tencent.wecarcoreservice.ISDKAccessUpgradeListener;

interface ISDKAccessInterface {
    void onKeyEvent(in KeyInputModel keyInputModel);
    void onAccStateChanged(in AccModel accModel);
    void onBackCarStateChanged(in BackCarModel backCarModel);
    void onBrakeStateChanged(in BrakeStateModel brakeStateModel);
    void onGearStateChanged(in GearModel gearModel);
    void onSystemReady();
    void onScreenBrightnessChanged(int brightness);
    void onStorageStatusChanged(String status, boolean isUSBStorage);
    void upgradeProgress(int updateType, int updateResult);
    void onBluetoothStatusChanged(int status);
    void uploadShowGlobalBarApp(in List<LauncherAppModel> list);
    void uploadThirdInnerAppList(in List<ThirdAppInnerModel> list);
    void onAudioEventChange(int event, int type);
    void onVolumeChanged(int channel, int volume);
    void onScanFinished(in float[] channels);

    void registerSDKAccessCarInfoListener(ISDKAccessCarInfoListener listener);
    void registerSDKAccessSystemInfoListener(ISDKAccessSystemInfoListener listener);
    void registerSDKAccessScreenListener(ISDKAccessScreenListener listener);
    void registerSDKAccessStorageListener(ISDKAccessStorageListener listener);
    void registerSDKAccessUpgradeListener(ISDKAccessUpgradeListener listener);
    void registerSDKAccessBtListener(ISDKAccessBtListener listener);
    void registerSDKAccessOpenUIListener(ISDKAccessOpenUIListener listener);
    void registerSDKAccessAudioListener(ISDKAccessAudioListener listener);
    void registerSDKAccessFmRadioListener(ISDKAccessFmRadioListener listener);
}
