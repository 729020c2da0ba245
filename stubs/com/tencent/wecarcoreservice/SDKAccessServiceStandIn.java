/*
 * Stand-in, not the real thing: the head unit's core access service belongs to another app (a
 * host program) that is not here. This one keeps what the library pushes to it and each listener
 * that the library registers, so that a caller playing the service can call the head unit
 * through them. It answers nothing of its own.
 */
package com.tencent.wecarcoreservice;

import android.content.ComponentName;

import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;
import com.tencent.libwecaropensdk.carinfo.model.KeyInputModel;
import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppInnerModel;

import java.util.ArrayList;
import java.util.List;

public class SDKAccessServiceStandIn extends ISDKAccessInterface.Stub {

    public static final String ACTION = "com.tencent.wecarcoreservice.access.SDKAccessService";
    public static final ComponentName COMPONENT = new ComponentName(
            "com.tencent.wecarcoreservice", "com.tencent.wecarcoreservice.access.SDKAccessService");

    /** The name of each event call, in the order they came. */
    public final List<String> calls = new ArrayList<>();

    public KeyInputModel keyInput;
    public AccModel acc;
    public BackCarModel backCar;
    public BrakeStateModel brake;
    public GearModel gear;
    public int brightness;
    public String storageStatus;
    public boolean usbStorage;
    public int updateType;
    public int updateResult;
    public int btStatus;
    public List<LauncherAppModel> globalBarApps;
    public List<ThirdAppInnerModel> thirdApps;
    public int audioEvent;
    public int audioType;
    public int volumeChannel;
    public int volume;
    public float[] scannedChannels;

    public ISDKAccessCarInfoListener carInfo;
    public ISDKAccessSystemInfoListener systemInfo;
    public ISDKAccessScreenListener screen;
    public ISDKAccessStorageListener storage;
    public ISDKAccessUpgradeListener upgrade;
    public ISDKAccessBtListener bt;
    public ISDKAccessOpenUIListener openUI;
    public ISDKAccessAudioListener audio;
    public ISDKAccessFmRadioListener fmRadio;

    /** Puts this service on the device as the one that answers ACTION. */
    public SDKAccessServiceStandIn install() {
        StandInDevice.install(COMPONENT, ACTION, this);
        return this;
    }

    @Override
    public void onKeyEvent(KeyInputModel keyInputModel) {
        calls.add("onKeyEvent");
        keyInput = keyInputModel;
    }

    @Override
    public void onAccStateChanged(AccModel accModel) {
        calls.add("onAccStateChanged");
        acc = accModel;
    }

    @Override
    public void onBackCarStateChanged(BackCarModel backCarModel) {
        calls.add("onBackCarStateChanged");
        backCar = backCarModel;
    }

    @Override
    public void onBrakeStateChanged(BrakeStateModel brakeStateModel) {
        calls.add("onBrakeStateChanged");
        brake = brakeStateModel;
    }

    @Override
    public void onGearStateChanged(GearModel gearModel) {
        calls.add("onGearStateChanged");
        gear = gearModel;
    }

    @Override
    public void onSystemReady() {
        calls.add("onSystemReady");
    }

    @Override
    public void onScreenBrightnessChanged(int brightness) {
        calls.add("onScreenBrightnessChanged");
        this.brightness = brightness;
    }

    @Override
    public void onStorageStatusChanged(String status, boolean isUSBStorage) {
        calls.add("onStorageStatusChanged");
        storageStatus = status;
        usbStorage = isUSBStorage;
    }

    @Override
    public void upgradeProgress(int updateType, int updateResult) {
        calls.add("upgradeProgress");
        this.updateType = updateType;
        this.updateResult = updateResult;
    }

    @Override
    public void onBluetoothStatusChanged(int status) {
        calls.add("onBluetoothStatusChanged");
        btStatus = status;
    }

    @Override
    public void uploadShowGlobalBarApp(List<LauncherAppModel> list) {
        calls.add("uploadShowGlobalBarApp");
        globalBarApps = list;
    }

    @Override
    public void uploadThirdInnerAppList(List<ThirdAppInnerModel> list) {
        calls.add("uploadThirdInnerAppList");
        thirdApps = list;
    }

    @Override
    public void onAudioEventChange(int event, int type) {
        calls.add("onAudioEventChange");
        audioEvent = event;
        audioType = type;
    }

    @Override
    public void onVolumeChanged(int channel, int volume) {
        calls.add("onVolumeChanged");
        volumeChannel = channel;
        this.volume = volume;
    }

    @Override
    public void onScanFinished(float[] channels) {
        calls.add("onScanFinished");
        scannedChannels = channels;
    }

    // Each listener is kept behind a Proxy, so the service's calls to the head unit cross a
    // Parcel too.

    @Override
    public void registerSDKAccessCarInfoListener(ISDKAccessCarInfoListener listener) {
        carInfo = ISDKAccessCarInfoListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessSystemInfoListener(ISDKAccessSystemInfoListener listener) {
        systemInfo = ISDKAccessSystemInfoListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessScreenListener(ISDKAccessScreenListener listener) {
        screen = ISDKAccessScreenListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessStorageListener(ISDKAccessStorageListener listener) {
        storage = ISDKAccessStorageListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessUpgradeListener(ISDKAccessUpgradeListener listener) {
        upgrade = ISDKAccessUpgradeListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessBtListener(ISDKAccessBtListener listener) {
        bt = ISDKAccessBtListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessOpenUIListener(ISDKAccessOpenUIListener listener) {
        openUI = ISDKAccessOpenUIListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessAudioListener(ISDKAccessAudioListener listener) {
        audio = ISDKAccessAudioListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    @Override
    public void registerSDKAccessFmRadioListener(ISDKAccessFmRadioListener listener) {
        fmRadio = ISDKAccessFmRadioListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }
}
