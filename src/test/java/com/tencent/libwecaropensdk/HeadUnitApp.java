/*
 * Plays the head-unit app in the manager tests: one object implements all nine client interfaces,
 * so a test can hand the same instance to every client setter on the manager. Each
 * set...OperationHandler method keeps the handler the manager passes in, and a test uses it to
 * push events from the app toward the service. Every other method goes through
 * RecordingClient.answer, which records the call as name(args) and returns whatever the test
 * stored under that name. A getter with nothing stored returns null, or throws
 * NullPointerException when its return type is primitive.
 */
package com.tencent.libwecaropensdk;

import com.tencent.libwecaropensdk.audio.AudioClient;
import com.tencent.libwecaropensdk.audio.AudioOperationHandler;
import com.tencent.libwecaropensdk.bluetooth.BluetoothClient;
import com.tencent.libwecaropensdk.bluetooth.BluetoothOperationHandler;
import com.tencent.libwecaropensdk.carinfo.CarInfoClient;
import com.tencent.libwecaropensdk.carinfo.CarInfoOperationHandler;
import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;
import com.tencent.libwecaropensdk.fmradio.FmRadioClient;
import com.tencent.libwecaropensdk.fmradio.FmRadioOperationHandler;
import com.tencent.libwecaropensdk.openui.OpenUIClient;
import com.tencent.libwecaropensdk.openui.OpenUIOperationHandler;
import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppModel;
import com.tencent.libwecaropensdk.screen.ScreenClient;
import com.tencent.libwecaropensdk.screen.ScreenOperationHandler;
import com.tencent.libwecaropensdk.storage.StorageClient;
import com.tencent.libwecaropensdk.storage.StorageOperationHandler;
import com.tencent.libwecaropensdk.systeminfo.SystemInfoClient;
import com.tencent.libwecaropensdk.systeminfo.SystemInfoOperationHandler;
import com.tencent.libwecaropensdk.upgrade.UpgradeClient;
import com.tencent.libwecaropensdk.upgrade.UpgradeOperationHandler;
import com.tencent.libwecaropensdk.upgrade.model.UpdateFileInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A head-unit app that implements every client of WeCarSDKManager and keeps the handler each
 * one is given.
 */
class HeadUnitApp extends RecordingClient implements CarInfoClient, SystemInfoClient,
        ScreenClient, StorageClient, UpgradeClient, BluetoothClient, OpenUIClient, AudioClient,
        FmRadioClient {

    /**
     * Each handler field stays null until the manager calls the matching setter, so a test must
     * first pass this object to the manager's matching set...Client before it reads the field.
     */
    CarInfoOperationHandler carInfoHandler;
    SystemInfoOperationHandler systemInfoHandler;
    ScreenOperationHandler screenHandler;
    StorageOperationHandler storageHandler;
    UpgradeOperationHandler upgradeHandler;
    BluetoothOperationHandler bluetoothHandler;
    OpenUIOperationHandler openUIHandler;
    AudioOperationHandler audioHandler;
    FmRadioOperationHandler fmRadioHandler;

    /**
     * The car-state getters return the model object stored under the method's own name, as is, or
     * null when the test stored none.
     */
    @Override public void setCarInfoOperationHandler(CarInfoOperationHandler handler) { carInfoHandler = handler; }
    @Override public AccModel getAccStateData() { return answer("getAccStateData"); }
    @Override public BackCarModel getBackCarStateModel() { return answer("getBackCarStateModel"); }
    @Override public BrakeStateModel getBrakeStateModel() { return answer("getBrakeStateModel"); }
    @Override public GearModel getGearStateModel() { return answer("getGearStateModel"); }

    /**
     * The void system commands call answer only to be recorded; the long timestamp is appended in
     * plain decimal, with no suffix.
     */
    @Override public void setSystemInfoOperationHandler(SystemInfoOperationHandler handler) { systemInfoHandler = handler; }
    @Override public String getCarDeviceBrand() { return answer("getCarDeviceBrand"); }
    @Override public String getCarDeviceType() { return answer("getCarDeviceType"); }
    @Override public String getHardwareUniqueId() { return answer("getHardwareUniqueId"); }
    @Override public String getMCUVersion() { return answer("getMCUVersion"); }
    @Override public String getMCUVersionCode() { return answer("getMCUVersionCode"); }
    @Override public String getTencentOSVersion() { return answer("getTencentOSVersion"); }
    @Override public String getTencentOSVersionCode() { return answer("getTencentOSVersionCode"); }
    @Override public String getSimSerialNumber() { return answer("getSimSerialNumber"); }
    @Override public void setSystemTime(long timestamp) { answer("setSystemTime", timestamp); }
    @Override public void restoreFactorySettings() { answer("restoreFactorySettings"); }
    @Override public void rebootSystem() { answer("rebootSystem"); }

    @Override public void setScreenOperationHandler(ScreenOperationHandler handler) { screenHandler = handler; }
    /**
     * The int getters unbox the stored Integer, so calling one before an answer is stored throws
     * NullPointerException instead of returning 0.
     */
    @Override public int getMinScreenBacklight() { return answer("getMinScreenBacklight"); }
    @Override public int getMaxScreenBacklight() { return answer("getMaxScreenBacklight"); }
    /**
     * The argument is appended as its text, so a brightness of 60 is logged as
     * setScreenBacklight(60).
     */
    @Override public void setScreenBacklight(int brightness) { answer("setScreenBacklight", brightness); }
    @Override public int getScreenBacklight() { return answer("getScreenBacklight"); }
    @Override public void muteScreen(int mode) { answer("muteScreen", mode); }

    @Override public void setStorageOperationHandler(StorageOperationHandler handler) { storageHandler = handler; }
    /**
     * Paths come straight from the stored answers; isUSBStorageMounted unboxes a stored Boolean
     * and throws NullPointerException when none is stored.
     */
    @Override public String getInteralSDCardPath() { return answer("getInteralSDCardPath"); }
    @Override public String getExternalSD1Paths() { return answer("getExternalSD1Paths"); }
    @Override public String getExternalSD2Paths() { return answer("getExternalSD2Paths"); }
    @Override public boolean isUSBStorageMounted() { return answer("isUSBStorageMounted"); }
    /**
     * The stored list is returned as is, not copied, and it must be an ArrayList, or the cast at
     * this return fails with ClassCastException.
     */
    @Override public ArrayList<String> getMountedUSBPaths() { return answer("getMountedUSBPaths"); }

    @Override public void setUpgradeOperationHandler(UpgradeOperationHandler handler) { upgradeHandler = handler; }
    @Override public String getSystemName() { return answer("getSystemName"); }
    @Override public String getSystemVersion() { return answer("getSystemVersion"); }
    @Override public String getCarProtocalVersion() { return answer("getCarProtocalVersion"); }
    @Override public String getCarType() { return answer("getCarType"); }
    /**
     * The path the caller asked about is recorded, so a test can check which update file was
     * queried.
     */
    @Override public UpdateFileInfo getUpdateFileInfo(String path) { return answer("getUpdateFileInfo", path); }
    /**
     * Both version strings and then the type are recorded in parameter order; for versions 5.1.0
     * and 5.1.2 with type 1, the log reads compareVersion(5.1.0, 5.1.2, 1).
     */
    @Override public int compareVersion(String a, String b, int type) { return answer("compareVersion", a, b, type); }
    @Override public void updateSystem(String path) { answer("updateSystem", path); }
    @Override public void setSystemVersion(String version) { answer("setSystemVersion", version); }

    /**
     * connectBt records the address it was given, and getBtStatus unboxes the stored Integer.
     */
    @Override public void setBluetoothOperationHandler(BluetoothOperationHandler handler) { bluetoothHandler = handler; }
    @Override public void disconnectBt() { answer("disconnectBt"); }
    @Override public int getBtStatus() { return answer("getBtStatus"); }
    @Override public void connectBt(String mac) { answer("connectBt", mac); }
    @Override public String getLocalBtName() { return answer("getLocalBtName"); }

    /**
     * Each open...UI method only records its call; the two list getters return the stored list
     * unchanged.
     */
    @Override public void setOpenUIOperationHandler(OpenUIOperationHandler handler) { openUIHandler = handler; }
    @Override public void openBTSettingsUI() { answer("openBTSettingsUI"); }
    @Override public void openAudioSettingsUI() { answer("openAudioSettingsUI"); }
    @Override public void openTelUI() { answer("openTelUI"); }
    @Override public void openRadioUI() { answer("openRadioUI"); }
    @Override public void openBtMusicUI() { answer("openBtMusicUI"); }
    @Override public List<LauncherAppModel> getShowGlobalBarAppList() { return answer("getShowGlobalBarAppList"); }
    @Override public void openOriginalVehicleSettingsUI() { answer("openOriginalVehicleSettingsUI"); }
    @Override public void openWheelLearningUI() { answer("openWheelLearningUI"); }
    @Override public void openFactorySettingsUI() { answer("openFactorySettingsUI"); }
    @Override public void openOriginalVehicleFunctionUI() { answer("openOriginalVehicleFunctionUI"); }
    @Override public List<ThirdAppModel> getThirdAppList() { return answer("getThirdAppList"); }

    /**
     * The audio commands are only recorded; the int and boolean getters unbox their stored
     * answers.
     */
    @Override public void setAudioOperationHandler(AudioOperationHandler handler) { audioHandler = handler; }
    @Override public void playFm() { answer("playFm"); }
    @Override public void stopFm() { answer("stopFm"); }
    @Override public void startA2dp() { answer("startA2dp"); }
    @Override public void stopA2dp() { answer("stopA2dp"); }
    @Override public void audioMute(boolean activate) { answer("audioMute", activate); }
    @Override public boolean isAudioMute() { return answer("isAudioMute"); }
    /**
     * The stored int array itself is returned, so a caller shares it with the test.
     */
    @Override public int[] getAudioChannel() { return answer("getAudioChannel"); }
    /**
     * Type is logged before volume, so channel 3 at volume 9 becomes setAudioChannelVolume(3, 9).
     */
    @Override public void setAudioChannelVolume(int type, int volume) { answer("setAudioChannelVolume", type, volume); }
    /**
     * Records the channel asked about as well as returning the stored volume, so a test can see
     * which channel the service queried.
     */
    @Override public int getAudioChannelVolume(int type) { return answer("getAudioChannelVolume", type); }
    @Override public int getMaxAudioVolume() { return answer("getMaxAudioVolume"); }
    @Override public void requestSpeechTTS() { answer("requestSpeechTTS"); }
    @Override public void abandonSpeechTTS() { answer("abandonSpeechTTS"); }
    @Override public void switchIFlyTekRecordMode(int mode) { answer("switchIFlyTekRecordMode", mode); }
    @Override public void setIFlyTekMicGain(int gain) { answer("setIFlyTekMicGain", gain); }
    @Override public int getIFlyTekRecordMode() { return answer("getIFlyTekRecordMode"); }
    @Override public int getIFlyTekMicGain() { return answer("getIFlyTekMicGain"); }

    /**
     * play logs the float as Java prints it, so 101.7f appears as play(101.7, true); each boolean
     * result unboxes the stored answer.
     */
    @Override public void setFmRadioOperationHandler(FmRadioOperationHandler handler) { fmRadioHandler = handler; }
    @Override public boolean play(float freq, boolean enforcedSwitch) { return answer("play", freq, enforcedSwitch); }
    @Override public boolean stop() { return answer("stop"); }
    @Override public boolean autoScan(boolean enforcedSwitch) { return answer("autoScan", enforcedSwitch); }
    @Override public boolean cancelAutoScan() { return answer("cancelAutoScan"); }
}
