/*
 * Connects in-process client objects for nine feature areas (car info, system info, screen,
 * storage, upgrade, Bluetooth, open UI, audio and FM radio) to one remote service interface, in
 * both directions. Outgoing, each area's operation handler forwards events from its client to the
 * interface returned by getSDKAccessInterface. Incoming, each area gets a Binder stub, registered
 * with the service through mMainHandler, that passes the service's calls on to the current client
 * field. Registration waits 200 ms and then retries every 200 ms until the interface is non-null.
 * onServiceConnectedOk repeats registration for every client already set.
 */
package com.tencent.libwecaropensdk;

import android.os.RemoteException;

import com.tencent.libwecaropensdk.audio.AudioClient;
import com.tencent.libwecaropensdk.audio.AudioOperationHandler;
import com.tencent.libwecaropensdk.base.BaseManager;
import com.tencent.libwecaropensdk.bluetooth.BluetoothClient;
import com.tencent.libwecaropensdk.bluetooth.BluetoothConstant;
import com.tencent.libwecaropensdk.bluetooth.BluetoothOperationHandler;
import com.tencent.libwecaropensdk.carinfo.CarInfoClient;
import com.tencent.libwecaropensdk.carinfo.CarInfoOperationHandler;
import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;
import com.tencent.libwecaropensdk.carinfo.model.KeyInputModel;
import com.tencent.libwecaropensdk.fmradio.FmRadioClient;
import com.tencent.libwecaropensdk.fmradio.FmRadioOperationHandler;
import com.tencent.libwecaropensdk.openui.OpenUIClient;
import com.tencent.libwecaropensdk.openui.OpenUIOperationHandler;
import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppInnerModel;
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
import com.tencent.libwecaropensdk.util.AppModelUtils;
import com.tencent.libwecaropensdk.util.LogUtils;
import com.tencent.libwecaropensdk.util.OpenSDKTools;
import com.tencent.wecarcoreservice.ISDKAccessAudioListener;
import com.tencent.wecarcoreservice.ISDKAccessBtListener;
import com.tencent.wecarcoreservice.ISDKAccessCarInfoListener;
import com.tencent.wecarcoreservice.ISDKAccessFmRadioListener;
import com.tencent.wecarcoreservice.ISDKAccessInterface;
import com.tencent.wecarcoreservice.ISDKAccessOpenUIListener;
import com.tencent.wecarcoreservice.ISDKAccessScreenListener;
import com.tencent.wecarcoreservice.ISDKAccessStorageListener;
import com.tencent.wecarcoreservice.ISDKAccessSystemInfoListener;
import com.tencent.wecarcoreservice.ISDKAccessUpgradeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton. Its state is one nullable client field per feature area, plus one
 * operation handler per area that is created with the object. Setters and onServiceConnectedOk
 * link a client to both directions, and the Binder stubs read the client fields at the moment each
 * call arrives.
 */
public class WeCarSDKManager extends BaseManager {

    /**
     * Every log line in this class uses this tag, so the output can be filtered by the manager's
     * simple class name added to the shared base tag.
     */
    private static final String TAG = OpenSDKTools.BASE_TAG + WeCarSDKManager.class.getSimpleName();

    /**
     * Service name handed to the BaseManager constructor. It is public, so other code can refer to
     * the same service name.
     */
    public static final String SDK_ACCESS_SERVICE = "com.tencent.wecarcoreservice.access.SDKAccessService";

    /**
     * volatile is what makes the double-checked locking in getInstance valid. Without it, a thread
     * could see a non-null reference before the constructor's writes, including the handler
     * fields, were visible to it.
     */
    private static volatile WeCarSDKManager sInstance;

    /**
     * The first null check lets later calls skip the lock. The second check, made under the class
     * lock, stops two threads that both passed the first check from each building a manager. After
     * dispose clears the field, the next call builds a new manager that has no clients.
     */
    public static WeCarSDKManager getInstance() {
        if (null == sInstance) {
            synchronized (WeCarSDKManager.class) {
                if (null == sInstance) {
                    sInstance = new WeCarSDKManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * The cast is re-read from the base class on every call and never cached, so each handler and
     * registration runnable sees whatever interface the base holds at that moment, null included.
     * Every caller in this class checks for null before using the result.
     */
    private ISDKAccessInterface getSDKAccessInterface() {
        return (ISDKAccessInterface)super.getServiceInterface();
    }

    /**
     * Private so that getInstance is the only way to create a manager. The service name goes up to
     * BaseManager before any of this class's field initializers run.
     */
    private WeCarSDKManager() {
        super(SDK_ACCESS_SERVICE);
    }

    /**
     * For each area whose client has already been set, this calls initFinished(true) and then
     * schedules a fresh stub registration. Areas whose setter has not run yet are skipped here and
     * register when their setter is called. A client that was set before the connection therefore
     * gets a second, separate stub registered from here.
     */
    @Override
    protected void onServiceConnectedOk() {
        // The null check is needed because clients are optional. An app that only calls
        // setAudioClient leaves the other eight fields null, and those blocks are skipped.
        if (null != mAudioClient) {
            mAudioClient.initFinished(true);
            setAccessAudioListener();
        }
        if (null != mSystemInfoClient) {
            mSystemInfoClient.initFinished(true);
            setAccessSystemInfoListener();
        }
        if (null != mBluetoothClient) {
            mBluetoothClient.initFinished(true);
            setAccessBluetoothListener();
        }
        if (null != mCarInfoClient) {
            mCarInfoClient.initFinished(true);
            setAccessCarInfoListener();
        }
        if (null != mScreenClient) {
            mScreenClient.initFinished(true);
            setAccessScreenListener();
        }
        if (null != mStorageClient) {
            mStorageClient.initFinished(true);
            setAccessStorageListener();
        }
        if (null != mUpgradeClient) {
            mUpgradeClient.initFinished(true);
            setAccessUpgradeListener();
        }
        if (null != mOpenUIClient) {
            mOpenUIClient.initFinished(true);
            setAccessOpenUIListener();
        }
        if (null != mFmRadioClient) {
            mFmRadioClient.initFinished(true);
            setAccessFmRadioListener();
        }
    }

    /**
     * Clears only the singleton reference. This object keeps its clients and handlers.
     * Registration runnables already posted to mMainHandler still hold this instance and will
     * still run. A later getInstance call returns a different manager.
     */
    @Override
    protected void dispose() {
        sInstance = null;
    }

    //CarInfo
    private CarInfoClient mCarInfoClient;
    /**
     * The client must not be null, because it is dereferenced on the next line. This gives the
     * client the handler it uses to push car events out, then schedules a stub so the service can
     * query it. Calling the setter again replaces the field. Stubs registered earlier then
     * delegate to the new client, because they read the field on each call.
     */
    public void setCarInfoClient(CarInfoClient client) {
        this.mCarInfoClient = client;
        this.mCarInfoClient.setCarInfoOperationHandler(mCarInfoOperationHandler);
        setAccessCarInfoListener();
    }

    //SystemInfo
    private SystemInfoClient mSystemInfoClient;
    /**
     * Same wiring as setCarInfoClient for system info: a non-null client is required, the handler
     * is attached first, then a new stub registration is scheduled. This happens even if
     * onServiceConnectedOk later registers another one.
     */
    public void setSystemInfoClient (SystemInfoClient client) {
        this.mSystemInfoClient = client;
        this.mSystemInfoClient.setSystemInfoOperationHandler(mSystemInfoOperationHandler);
        setAccessSystemInfoListener();
    }

    //Screen
    private ScreenClient mScreenClient;
    /**
     * Attaches the screen handler so brightness changes can flow out. It then schedules the screen
     * stub whose getters fall back to a 0–100 range while mScreenClient is null.
     */
    public void setScreenClient (ScreenClient client) {
        this.mScreenClient = client;
        this.mScreenClient.setScreenOperationHandler(mScreenOperationHandler);
        setAccessScreenListener();
    }

    //Storage
    private StorageClient mStorageClient;
    /**
     * Wires storage in both directions. Once the field is set, the storage stub answers path and
     * mount queries from this client instead of returning null or false.
     */
    public void setStorageClient (StorageClient client) {
        this.mStorageClient = client;
        this.mStorageClient.setStorageOperationHandler(mStorageOperationHandler);
        setAccessStorageListener();
    }

    //Upgrade
    private UpgradeClient mUpgradeClient;
    /**
     * Wires the upgrade client. Until this runs, upgrade calls from the service get the stub's
     * fallbacks: 0 from compareVersion and null from the other getters. updateSystem and
     * setSystemVersion do nothing.
     */
    public void setUpgradeClient (UpgradeClient client) {
        this.mUpgradeClient = client;
        this.mUpgradeClient.setUpgradeOperationHandler(mUpgradeOperationHandler);
        setAccessUpgradeListener();
    }

    //Bluetooth
    private BluetoothClient mBluetoothClient;
    /**
     * Wires Bluetooth. Before the field is set, getBtStatus reports
     * BluetoothConstant.BT_STATUS_DISCONNECT to the service whatever the real link state is.
     */
    public void setBluetoothClient (BluetoothClient client) {
        this.mBluetoothClient = client;
        this.mBluetoothClient.setBluetoothOperationHandler(mBluetoothOperationHandler);
        setAccessBluetoothListener();
    }

    //OpenUI
    private OpenUIClient mOpenUIClient;
    /**
     * Wires open UI. The handler lets the client push launcher and third-party app lists out. The
     * stub lets the service ask the client to open settings screens and to return those lists.
     */
    public void setOpenUIClient (OpenUIClient client) {
        this.mOpenUIClient = client;
        this.mOpenUIClient.setOpenUIOperationHandler(mOpenUIOperationHandler);
        setAccessOpenUIListener();
    }

    //Audio
    private AudioClient mAudioClient;
    /**
     * Wires audio. The audio stub has the largest set of calls, and several of its getters return
     * distinct fallbacks (15 for max volume, -1 for mic gain and record mode) while this field is
     * null.
     */
    public void setAudioClient (AudioClient client) {
        this.mAudioClient = client;
        this.mAudioClient.setAudioOperationHandler(mAudioOperationHandler);
        setAccessAudioListener();
    }

    //FmRadio
    private FmRadioClient mFmRadioClient;
    /**
     * Wires FM radio. Scan results go out through mFmRadioOperationHandler, and the four control
     * calls from the service return false until this client is set.
     */
    public void setFmRadioClient(FmRadioClient client) {
        this.mFmRadioClient = client;
        this.mFmRadioClient.setFmRadioOperationHandler(mFmRadioOperationHandler);
        setAccessFmRadioListener();
    }

    /**
     * Created as a field initializer when the manager is constructed, before any setter can be
     * called, so setOpenUIClient never hands the client a null handler. The same holds for the
     * eight other handler fields below.
     */
    private OpenUIOperationHandler mOpenUIOperationHandler = new OpenUIOperationHandler() {

        @Override
        public void uploadShowGlobalBarApp(ArrayList<LauncherAppModel> dataList) {
            // A null or empty list is dropped silently, with no log and no service call. For
            // example, uploading an empty ArrayList sends nothing, so the service keeps whatever
            // list it had before.
            if (null != dataList && !dataList.isEmpty()) {
                // With no interface the upload is logged and lost. Nothing queues it for sending
                // once the connection is up, so the client must upload again later.
                if (null != getSDKAccessInterface()) {
                    try {
                        // The size is logged before the remote call, so this line appears even
                        // when the call then throws.
                        LogUtils.i(TAG, "uploadShowGlobalBarApp size:" + dataList.size());
                        // Any exception, RemoteException included, is caught and logged. The
                        // client's call always returns normally and gets no sign that the upload
                        // failed.
                        getSDKAccessInterface().uploadShowGlobalBarApp(dataList);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "uploadShowGlobalBarApp error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null");
                }
            }
        }

        @Override
        public void uploadThirdApp(ArrayList<ThirdAppModel> dataList) {
            if (null != dataList && !dataList.isEmpty()) {
                if (null != getSDKAccessInterface()) {
                    try {
                        LogUtils.i(TAG, "uploadThirdApp size:" + dataList.size());
                        // The service method takes the inner model, so the public ThirdAppModel
                        // list is converted with AppModelUtils.transferThirdAppToInner first. The
                        // conversion runs inside the try block, so an exception it throws is
                        // logged like a remote failure.
                        getSDKAccessInterface().uploadThirdInnerAppList(AppModelUtils.transferThirdAppToInner(dataList));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "uploadThirdApp error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null");
                }
            }
        }
    };

    /**
     * Forwards five car-state events. Unlike the upload methods, none of these checks its model
     * argument, so a null model is passed on to the service as is.
     */
    private CarInfoOperationHandler mCarInfoOperationHandler = new CarInfoOperationHandler() {

        @Override
        public void onKeyEvent(KeyInputModel keyInput) {
            if (null != getSDKAccessInterface()) {
                try {
                    // The "ok" line is logged only after the remote call returns, so its presence
                    // confirms delivery. The upload methods log before the call instead.
                    getSDKAccessInterface().onKeyEvent(keyInput);
                    LogUtils.i(TAG, "onKeyEvent ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onKeyEvent error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }

        @Override
        public void onAccStateChanged(AccModel state) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onAccStateChanged(state);
                    LogUtils.i(TAG, "onAccStateChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onAccStateChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }

        @Override
        public void onBackCarStateChanged(BackCarModel state) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onBackCarStateChanged(state);
                    LogUtils.i(TAG, "onBackCarStateChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onBackCarStateChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }

        @Override
        public void onBrakeStateChanged(BrakeStateModel state) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onBrakeStateChanged(state);
                    LogUtils.i(TAG, "onBrakeStateChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onBrakeStateChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }

        @Override
        public void onGearStateChanged(GearModel state) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onGearStateChanged(state);
                    LogUtils.i(TAG, "onGearStateChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onGearStateChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };

    /**
     * Brightness is passed to the service unchanged, with no clamping to the range that the screen
     * stub reports through getMin/getMaxScreenBacklight.
     */
    private ScreenOperationHandler mScreenOperationHandler = new ScreenOperationHandler() {

        @Override
        public void onScreenBrightnessChanged(int brightness) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onScreenBrightnessChanged(brightness);
                    LogUtils.i(TAG, "onScreenBrightnessChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onScreenBrightnessChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };

    /**
     * Same forward-or-drop rule. status and isUSBStorage are passed to the service unchanged.
     */
    private StorageOperationHandler mStorageOperationHandler = new StorageOperationHandler() {
        @Override
        public void onStorageStatusChanged(String status, boolean isUSBStorage) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onStorageStatusChanged(status, isUSBStorage);
                    LogUtils.i(TAG, "onStorageStatusChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onStorageStatusChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };

    /**
     * Same forward-or-drop rule. updateType and updateResult are passed through without range
     * checks.
     */
    private UpgradeOperationHandler mUpgradeOperationHandler = new UpgradeOperationHandler() {
        @Override
        public void upgradeProgress(int updateType, int updateResult) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().upgradeProgress(updateType, updateResult);
                    LogUtils.i(TAG, "upgradeProgress ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "upgradeProgress error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };

    /**
     * Forwards a ready signal that has no data. If it fires before the service interface exists,
     * it is logged and lost like every other outgoing event.
     */
    private SystemInfoOperationHandler mSystemInfoOperationHandler = new SystemInfoOperationHandler() {

        @Override
        public void onSystemReady() {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onSystemReady();
                    LogUtils.i(TAG, "onSystemReady ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onSystemReady error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };

    /**
     * The Bluetooth status int goes to the service unchanged. The same int domain appears on the
     * incoming side, where getBtStatus falls back to BluetoothConstant.BT_STATUS_DISCONNECT.
     */
    private BluetoothOperationHandler mBluetoothOperationHandler = new BluetoothOperationHandler() {

        @Override
        public void onBluetoothStatusChanged(int btStatus) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onBluetoothStatusChanged(btStatus);
                    LogUtils.i(TAG, "onBluetoothStatusChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onBluetoothStatusChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };

    /**
     * Both audio events pass two ints through untouched. This manager neither checks nor maps
     * event, type, channel or volume.
     */
    private AudioOperationHandler mAudioOperationHandler = new AudioOperationHandler() {

        @Override
        public void onAudioEventChange(int event, int type) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onAudioEventChange(event, type);
                    LogUtils.i(TAG, "onAudioEventChange ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onAudioEventChange error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }

        @Override
        public void onVolumeChanged(int channel, int volume) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onVolumeChanged(channel, volume);
                    LogUtils.i(TAG, "onVolumeChanged ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onVolumeChanged error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };
    
    /**
     * The scanned frequency array goes to the service as is. A null or empty array is forwarded
     * rather than filtered, unlike the list uploads in mOpenUIOperationHandler.
     */
    private FmRadioOperationHandler mFmRadioOperationHandler = new FmRadioOperationHandler() {

        @Override
        public void onScanFinished(float[] freqFms) {
            if (null != getSDKAccessInterface()) {
                try {
                    getSDKAccessInterface().onScanFinished(freqFms);
                    LogUtils.i(TAG, "onScanFinished ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "onScanFinished error", e);
                }
            } else {
                LogUtils.e(TAG, "getSDKAccessInterface() is null");
            }
        }
    };

    /**
     * Each call builds a brand-new stub, so repeated calls register several distinct listeners
     * with the service. Every stub method reads mCarInfoClient when the call arrives, and returns
     * null when it is unset, so the service has to accept null models.
     */
    private void setAccessCarInfoListener() {
        final ISDKAccessCarInfoListener.Stub listener = new ISDKAccessCarInfoListener.Stub() {

            @Override
            public AccModel getAccStateData() throws RemoteException {
                // Reading the outer field at call time, rather than capturing a client in the
                // stub, lets a stub registered before setCarInfoClient still reach the client once
                // it is set.
                if (null != WeCarSDKManager.this.mCarInfoClient) {
                    LogUtils.i(TAG, "getAccStateData ok");
                    return WeCarSDKManager.this.mCarInfoClient.getAccStateData();
                }
                LogUtils.e(TAG, "mCarInfoClient is null");
                return null;
            }

            @Override
            public BackCarModel getBackCarStateModel() throws RemoteException {
                if (null != WeCarSDKManager.this.mCarInfoClient) {
                    LogUtils.i(TAG, "getBackCarStateModel ok");
                    return WeCarSDKManager.this.mCarInfoClient.getBackCarStateModel();
                }
                LogUtils.e(TAG, "mCarInfoClient is null");
                return null;
            }

            @Override
            public BrakeStateModel getBrakeStateModel() throws RemoteException {
                if (null != WeCarSDKManager.this.mCarInfoClient) {
                    LogUtils.i(TAG, "getBrakeStateModel ok");
                    return WeCarSDKManager.this.mCarInfoClient.getBrakeStateModel();
                }
                LogUtils.e(TAG, "mCarInfoClient is null");
                return null;
            }

            @Override
            public GearModel getGearStateModel() throws RemoteException {
                if (null != WeCarSDKManager.this.mCarInfoClient) {
                    LogUtils.i(TAG, "getGearStateModel ok");
                    return WeCarSDKManager.this.mCarInfoClient.getGearStateModel();
                }
                LogUtils.e(TAG, "mCarInfoClient is null");
                return null;
            }
        };

        // Registration is deferred 200 ms on mMainHandler. For example, if the interface becomes
        // available at 450 ms, the attempts at 200 and 400 ms find null and re-post, and the
        // attempt at 600 ms registers. There is no attempt limit.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        // A registration that throws is logged and not retried. Only a null
                        // interface leads to another attempt.
                        getSDKAccessInterface().registerSDKAccessCarInfoListener(listener);
                        LogUtils.i(TAG, "setAccessCarInfoListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessCarInfoListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    // Inside run, this is the anonymous Runnable, not the manager, so the same
                    // runnable and the same stub are posted again.
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * Builds the Bluetooth stub. Commands (connect, disconnect) do nothing without a client.
     * Getters return BT_STATUS_DISCONNECT or null, so the service sees "disconnected, no name"
     * until a client is set.
     */
    private void setAccessBluetoothListener() {
        final ISDKAccessBtListener.Stub listener = new ISDKAccessBtListener.Stub() {

            @Override
            public void disconnectBt() throws RemoteException {
                if (null != WeCarSDKManager.this.mBluetoothClient) {
                    LogUtils.i(TAG, "disconnectBt ok");
                    // The call is logged as "ok" before the client runs it, so the log does not
                    // show whether the disconnect succeeded.
                    WeCarSDKManager.this.mBluetoothClient.disconnectBt();
                } else {
                    LogUtils.e(TAG, "mBluetoothClient is null");
                }
            }

            @Override
            public int getBtStatus() throws RemoteException {
                if (null != WeCarSDKManager.this.mBluetoothClient) {
                    LogUtils.i(TAG, "getBtStatus ok");
                    return WeCarSDKManager.this.mBluetoothClient.getBtStatus();
                }
                LogUtils.e(TAG, "mBluetoothClient is null");
                // The fallback is the disconnected constant rather than 0 or -1, so a status check
                // made before setBluetoothClient reads as a plain disconnected state.
                return BluetoothConstant.BT_STATUS_DISCONNECT;
            }

            @Override
            public void connectBt(String mac) throws RemoteException {
                if (null != WeCarSDKManager.this.mBluetoothClient) {
                    LogUtils.i(TAG, "connectBt ok");
                    // The mac string is passed to the client without validation, and a null value
                    // reaches the client unchanged.
                    WeCarSDKManager.this.mBluetoothClient.connectBt(mac);
                } else {
                    LogUtils.e(TAG, "mBluetoothClient is null");
                }
            }

            @Override
            public String getLocalBtName() throws RemoteException {
                if (null != WeCarSDKManager.this.mBluetoothClient) {
                    LogUtils.i(TAG, "getLocalBtName ok");
                    return WeCarSDKManager.this.mBluetoothClient.getLocalBtName();
                }
                LogUtils.e(TAG, "mBluetoothClient is null");
                return null;
            }
        };
        // Same delayed registration as the car info listener: first try after 200 ms, then
        // re-posted every 200 ms while the interface is null.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessBtListener(listener);
                        LogUtils.i(TAG, "setAccessBluetoothListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessBluetoothListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * Builds the system info stub. Its String getters return null when mSystemInfoClient is unset.
     * The three void commands (factory reset, set time, reboot) are logged and skipped in that
     * case, and the service cannot tell that from success.
     */
    private void setAccessSystemInfoListener() {
        final ISDKAccessSystemInfoListener.Stub listener = new ISDKAccessSystemInfoListener.Stub() {
            @Override
            public String getCarDeviceBrand() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getCarDeviceBrand ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getCarDeviceBrand();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }

            @Override
            public String getCarDeviceType() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getCarDeviceType ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getCarDeviceType();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }

            @Override
            public String getMCUVersion() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getMCUVersion ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getMCUVersion();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }

            @Override
            public String getTencentOSVersion() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getTencentOSVersion ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getTencentOSVersion();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }

            @Override
            public String getTencentOSVersionCode() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getTencentOSVersionCode ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getTencentOSVersionCode();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }

            // The service can trigger a factory reset through this call. The only check here is
            // that a client is set; anything further is up to the client.
            @Override
            public void restoreFactorySettings() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "restoreFactorySettings ok");
                    WeCarSDKManager.this.mSystemInfoClient.restoreFactorySettings();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
            }

            @Override
            public void setSystemTime(long time) throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "setSystemTime ok");
                    // The long time value goes to the client unchanged. Its unit and epoch are
                    // whatever the client's setSystemTime expects.
                    WeCarSDKManager.this.mSystemInfoClient.setSystemTime(time);
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
            }

            @Override
            public void rebootSystem() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "rebootSystem ok");
                    WeCarSDKManager.this.mSystemInfoClient.rebootSystem();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
            }

            // With no client this returns null, the same as every other String getter in this
            // stub, so callers cannot tell a missing client from a client that returns null.
            @Override
            public String getHardwareUniqueId() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getHardwareUniqueId ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getHardwareUniqueId();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }

            @Override
            public String getMCUVersionCode() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getMCUVersionCode ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getMCUVersionCode();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }

            @Override
            public String getSimSerialNumber() throws RemoteException {
                if (null != WeCarSDKManager.this.mSystemInfoClient) {
                    LogUtils.i(TAG, "getSimSerialNumber ok");
                    return WeCarSDKManager.this.mSystemInfoClient.getSimSerialNumber();
                } else {
                    LogUtils.e(TAG, "mSystemInfoClient is null");
                }
                return null;
            }
        };
        // Registers the system info stub on the same 200 ms delay and retry loop used by every
        // other area.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessSystemInfoListener(listener);
                        LogUtils.i(TAG, "setAccessSystemInfoListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessSystemInfoListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * Builds the screen stub. With no client the fallbacks describe a 0–100 backlight range with
     * the current level at 0, so a caller that computes a percentage gets 0 of 100 rather than an
     * error.
     */
    private void setAccessScreenListener() {
        final ISDKAccessScreenListener.Stub listener = new ISDKAccessScreenListener.Stub() {

            @Override
            public int getMaxScreenBacklight() throws RemoteException {
                if (null != WeCarSDKManager.this.mScreenClient) {
                    LogUtils.i(TAG, "getMaxScreenBacklight ok");
                    return WeCarSDKManager.this.mScreenClient.getMaxScreenBacklight();
                }
                LogUtils.e(TAG, "mScreenClient is null");
                // The fallback max is 100 while the min is 0, so the fallback range always has a
                // nonzero width of 100.
                return 100;
            }

            @Override
            public int getMinScreenBacklight() throws RemoteException {
                if (null != WeCarSDKManager.this.mScreenClient) {
                    LogUtils.i(TAG, "getMinScreenBacklight ok");
                    return WeCarSDKManager.this.mScreenClient.getMinScreenBacklight();
                }
                LogUtils.e(TAG, "mScreenClient is null");
                return 0;
            }

            @Override
            public int getScreenBacklight() throws RemoteException {
                if (null != WeCarSDKManager.this.mScreenClient) {
                    LogUtils.i(TAG, "getScreenBacklight ok");
                    return WeCarSDKManager.this.mScreenClient.getScreenBacklight();
                }
                LogUtils.e(TAG, "mScreenClient is null");
                return 0;
            }

            @Override
            public void muteScreen(int mode) throws RemoteException {
                if (null != WeCarSDKManager.this.mScreenClient) {
                    LogUtils.i(TAG, "muteScreen ok");
                    // The mode int is passed through unchanged. This class defines no mode
                    // constants.
                    WeCarSDKManager.this.mScreenClient.muteScreen(mode);
                }
                else {
                    LogUtils.e(TAG, "mScreenClient is null");
                }
            }

            @Override
            public void setScreenBacklight(int backlight) throws RemoteException {
                if (null != WeCarSDKManager.this.mScreenClient) {
                    LogUtils.i(TAG, "setScreenBacklight ok");
                    // The backlight value is handed to the client without being checked against
                    // getMin/getMaxScreenBacklight.
                    WeCarSDKManager.this.mScreenClient.setScreenBacklight(backlight);
                } else {
                    LogUtils.e(TAG, "mScreenClient is null");
                }
            }
        };

        // Screen stub registration follows the shared pattern: a 200 ms delay, re-posting while
        // the interface is null, and one logged failure if the register call throws.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessScreenListener(listener);
                        LogUtils.i(TAG, "setAccessScreenListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessScreenListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * Builds the storage stub. While mStorageClient is null, each path getter returns null and
     * isUSBStorageMounted returns false.
     */
    private void setAccessStorageListener() {
        final ISDKAccessStorageListener.Stub listener = new ISDKAccessStorageListener.Stub() {

            @Override
            public String getExternalSD1Paths() throws RemoteException {
                if (null != WeCarSDKManager.this.mStorageClient) {
                    LogUtils.i(TAG, "getExternalSD1Paths ok");
                    return WeCarSDKManager.this.mStorageClient.getExternalSD1Paths();
                } else {
                    LogUtils.e(TAG, "mStorageClient is null");
                }
                return null;
            }

            @Override
            public String getExternalSD2Paths() throws RemoteException {
                if (null != WeCarSDKManager.this.mStorageClient) {
                    LogUtils.i(TAG, "getExternalSD2Paths ok");
                    return WeCarSDKManager.this.mStorageClient.getExternalSD2Paths();
                } else {
                    LogUtils.e(TAG, "mStorageClient is null");
                }
                return null;
            }

            @Override
            public String getInteralSDCardPath() throws RemoteException {
                if (null != WeCarSDKManager.this.mStorageClient) {
                    LogUtils.i(TAG, "getInteralSDCardPath ok");
                    return WeCarSDKManager.this.mStorageClient.getInteralSDCardPath();
                } else {
                    LogUtils.e(TAG, "mStorageClient is null");
                }
                return null;
            }

            @Override
            public List<String> getMountedUSBPaths() throws RemoteException {
                if (null != WeCarSDKManager.this.mStorageClient) {
                    LogUtils.i(TAG, "getMountedUSBPaths ok");
                    // The client's list is returned directly. Nothing here copies or filters it,
                    // and with no client the result is null rather than an empty list, unlike the
                    // app-list getters in the open UI stub.
                    return WeCarSDKManager.this.mStorageClient.getMountedUSBPaths();
                } else {
                    LogUtils.e(TAG, "mStorageClient is null");
                }
                return null;
            }

            @Override
            public boolean isUSBStorageMounted() throws RemoteException {
                if (null != WeCarSDKManager.this.mStorageClient) {
                    LogUtils.i(TAG, "isUSBStorageMounted ok");
                    return WeCarSDKManager.this.mStorageClient.isUSBStorageMounted();
                } else {
                    LogUtils.e(TAG, "mStorageClient is null");
                }
                // false here covers both "no client" and "no USB mounted", and the service cannot
                // tell them apart.
                return false;
            }
        };
        // Storage stub registration: 200 ms initial delay, then a 200 ms re-post for as long as
        // the interface is null.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessStorageListener(listener);
                        LogUtils.i(TAG, "setAccessStorageListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessStorageListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * Builds the upgrade stub. compareVersion returns 0 without a client, and callers cannot tell
     * that from a client result of 0. The other getters return null, and setSystemVersion and
     * updateSystem are skipped.
     */
    private void setAccessUpgradeListener() {
        final ISDKAccessUpgradeListener.Stub listener = new ISDKAccessUpgradeListener.Stub() {
            @Override
            public int compareVersion(String currentVer, String targetVer, int sysType) throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "compareVersion ok");
                    // All three arguments, including sysType, go to the client unchanged. The
                    // meaning of the returned int is defined entirely by the client.
                    return WeCarSDKManager.this.mUpgradeClient.compareVersion(currentVer, targetVer, sysType);
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
                return 0;
            }

            @Override
            public String getCarProtocalVersion() throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "getCarProtocalVersion ok");
                    return WeCarSDKManager.this.mUpgradeClient.getCarProtocalVersion();
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
                return null;
            }

            @Override
            public String getCarType() throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "getCarType ok");
                    return WeCarSDKManager.this.mUpgradeClient.getCarType();
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
                return null;
            }

            @Override
            public String getSystemName() throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "getSystemName ok");
                    return WeCarSDKManager.this.mUpgradeClient.getSystemName();
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
                return null;
            }

            @Override
            public String getSystemVersion() throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "getSystemVersion ok");
                    return WeCarSDKManager.this.mUpgradeClient.getSystemVersion();
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
                return null;
            }

            @Override
            public UpdateFileInfo getUpdateFileInfo(String targetFilePath) throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "getUpdateFileInfo ok");
                    // The file path goes to the client as given. A null UpdateFileInfo can mean no
                    // client or a client result of null.
                    return WeCarSDKManager.this.mUpgradeClient.getUpdateFileInfo(targetFilePath);
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
                return null;
            }

            @Override
            public void setSystemVersion(String ver) throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "setSystemVersion ok");
                    WeCarSDKManager.this.mUpgradeClient.setSystemVersion(ver);
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
            }

            @Override
            public void updateSystem(String strFilePath) throws RemoteException {
                if (null != WeCarSDKManager.this.mUpgradeClient) {
                    LogUtils.i(TAG, "updateSystem ok");
                    // Logged as "ok" before the client starts the update, so the log line does not
                    // mean the update finished or succeeded.
                    WeCarSDKManager.this.mUpgradeClient.updateSystem(strFilePath);
                } else {
                    LogUtils.e(TAG, "mUpgradeClient is null");
                }
            }
        };
        // Upgrade stub registration uses the same retrying post on mMainHandler as the other
        // areas.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessUpgradeListener(listener);
                        LogUtils.i(TAG, "setAccessUpgradeListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessUpgradeListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * Builds the open UI stub. Most methods are commands that simply call the matching client
     * method when a client is set. The two list getters return empty lists rather than null when
     * no client is present.
     */
    private void setAccessOpenUIListener() {
        final ISDKAccessOpenUIListener.Stub listener = new ISDKAccessOpenUIListener.Stub() {

            @Override
            public void openBTSettingsUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openBTSettingsUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openBTSettingsUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public void openAudioSettingsUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openAudioSettingsUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openAudioSettingsUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public void openBtMusicUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openBtMusicUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openBtMusicUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public void openRadioUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openRadioUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openRadioUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public void openFactorySettingsUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openFactorySettingsUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openFactorySettingsUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public void openOriginalVehicleSettingsUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openOriginalVehicleSettingsUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openOriginalVehicleSettingsUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public void openWheelLearningUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openWheelLearningUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openWheelLearningUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public void openTelUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openTelUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openTelUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }

            @Override
            public List<LauncherAppModel> getShowGlobalBarAppList() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "getShowGlobalBarAppList ok");
                    // The client's list is returned as is, with no conversion, because
                    // LauncherAppModel is already the type this stub returns.
                    return WeCarSDKManager.this.mOpenUIClient.getShowGlobalBarAppList();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
                // An empty ArrayList, not null, is the fallback here, so the service can iterate
                // the result without a null check.
                return new ArrayList<>();
            }

            @Override
            public List<ThirdAppInnerModel> getThirdInnerAppList() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "getThirdInnerAppList ok");
                    // The client returns public ThirdAppModel items, which are converted to
                    // ThirdAppInnerModel. This is the same conversion uploadThirdApp uses, so
                    // pushed and pulled lists reach the service in the same form.
                    return AppModelUtils.transferThirdAppToInner(WeCarSDKManager.this.mOpenUIClient.getThirdAppList());
                } else {
                    // This log text differs from the others in this stub, but the condition is the
                    // same: mOpenUIClient is null.
                    LogUtils.e(TAG, "getThirdInnerAppList is null");
                }
                // An empty list is returned when no client exists, matching
                // getShowGlobalBarAppList.
                return new ArrayList<>();
            }

            @Override
            public void openOriginalVehicleFunctionUI() throws RemoteException {
                if (null != WeCarSDKManager.this.mOpenUIClient) {
                    LogUtils.i(TAG, "openOriginalVehicleFunctionUI ok");
                    WeCarSDKManager.this.mOpenUIClient.openOriginalVehicleFunctionUI();
                } else {
                    LogUtils.e(TAG, "mOpenUIClient is null");
                }
            }
        };

        // Open UI stub registration: posted after 200 ms and re-posted every 200 ms while
        // getSDKAccessInterface() returns null.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessOpenUIListener(listener);
                        LogUtils.i(TAG, "setAccessOpenUIListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessOpenUIListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    /**
     * Builds the audio stub. Where a client is set, most methods delegate to the matching
     * AudioClient method. Getter fallbacks without a client are null channels, volume 0, not
     * muted, max volume 15, and -1 for mic gain and record mode.
     */
    private void setAccessAudioListener() {
        final ISDKAccessAudioListener.Stub listener = new ISDKAccessAudioListener.Stub() {

            @Override
            public void audioMute(boolean mute) throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "audioMute ok");
                    // The mute flag is passed straight through. isAudioMute reports whatever the
                    // client returns, not a value stored here.
                    WeCarSDKManager.this.mAudioClient.audioMute(mute);
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public int[] getAudioChannel() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "getAudioChannel ok");
                    // With no client this returns null rather than an empty array, so the service
                    // has to check for null.
                    return WeCarSDKManager.this.mAudioClient.getAudioChannel();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
                return null;
            }

            @Override
            public int getAudioChannelVolume(int audioChannel) throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "getAudioChannelVolume ok");
                    // Falls back to 0, which is also a volume the client can legitimately report,
                    // so a 0 here does not prove a client is present.
                    return WeCarSDKManager.this.mAudioClient.getAudioChannelVolume(audioChannel);
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
                return 0;
            }

            @Override
            public boolean isAudioMute() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "isAudioMute ok");
                    return WeCarSDKManager.this.mAudioClient.isAudioMute();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
                return false;
            }

            @Override
            public void mixChannel(int current, int target) throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "mixChannel ok");
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void playFm() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "playFm ok");
                    WeCarSDKManager.this.mAudioClient.playFm();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void setAudioChannelVolume(int audioChannel, int volume) throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "setAudioChannelVolume ok");
                    // Channel and volume go to the client unchanged. Nothing clamps volume against
                    // getMaxAudioVolume.
                    WeCarSDKManager.this.mAudioClient.setAudioChannelVolume(audioChannel, volume);
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void startA2dp() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "startA2dp ok");
                    WeCarSDKManager.this.mAudioClient.startA2dp();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void stopA2dp() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "stopA2dp ok");
                    WeCarSDKManager.this.mAudioClient.stopA2dp();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void stopFm() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "stopFm ok");
                    WeCarSDKManager.this.mAudioClient.stopFm();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void switchToChannel(int audioChannel) throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "switchToChannel ok");
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public int getMaxAudioVolume() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "getMaxAudioVolume ok");
                    return WeCarSDKManager.this.mAudioClient.getMaxAudioVolume();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
                // With no client the max volume is 15 while getAudioChannelVolume returns 0, so
                // the service sees a consistent state of 0 out of 15.
                return 15;
            }

            @Override
            public void abandonAudioRecording() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "abandonAudioRecording ok");
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void abandonSpeechTTS() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "abandonSpeechTTS ok");
                    // Releases whatever requestSpeechTTS obtained, by calling the client's
                    // matching method. With no client both calls are logged and skipped.
                    WeCarSDKManager.this.mAudioClient.abandonSpeechTTS();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void requestAudioRecording() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "requestAudioRecording ok");
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void requestSpeechTTS() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "requestSpeechTTS ok");
                    WeCarSDKManager.this.mAudioClient.requestSpeechTTS();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void playNextMedia() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "playNextMedia ok");
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void playPrevMedia() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "playPrevMedia ok");
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void setIFlyTekMicGain(int value) throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "setIFlyTekMicGain ok");
                    // The gain value goes to the client unchanged. getIFlyTekMicGain returns -1
                    // when no client is set.
                    WeCarSDKManager.this.mAudioClient.setIFlyTekMicGain(value);
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public void switchIFlyTekRecordMode(int mode) throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "switchIFlyTekRecordMode ok");
                    WeCarSDKManager.this.mAudioClient.switchIFlyTekRecordMode(mode);
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
            }

            @Override
            public int getIFlyTekMicGain() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "getIFlyTekMicGain ok");
                    return WeCarSDKManager.this.mAudioClient.getIFlyTekMicGain();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
                // -1 is the no-client fallback here, unlike the 0 or false that most other getters
                // in this stub return.
                return -1;
            }

            @Override
            public int getIFlyTekRecordMode() throws RemoteException {
                if (null != WeCarSDKManager.this.mAudioClient) {
                    LogUtils.i(TAG, "getIFlyTekRecordMode ok");
                    return WeCarSDKManager.this.mAudioClient.getIFlyTekRecordMode();
                } else {
                    LogUtils.e(TAG, "mAudioClient is null");
                }
                // Same -1 fallback as the mic gain getter, for the record mode.
                return -1;
            }
        };

        // Audio stub registration: 200 ms delay, with the runnable re-posting itself while the
        // interface is null and logging once if registration throws.
        mMainHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessAudioListener(listener);
                        LogUtils.i(TAG, "setAccessAudioListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessAudioListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }
    
    /**
     * Builds the FM radio stub. Each of its four methods returns the client's boolean when a
     * client is set and false otherwise, so the service reads a missing client as a failed
     * operation.
     */
    private void setAccessFmRadioListener() {
        final ISDKAccessFmRadioListener.Stub listener = new ISDKAccessFmRadioListener.Stub() {

            @Override
            public boolean autoScan(boolean enforcedSwitch) throws RemoteException {
                if (null != WeCarSDKManager.this.mFmRadioClient) {
                    LogUtils.i(TAG, "FmRadio autoScan ok");
                    // enforcedSwitch is passed through unchanged. Its effect is decided by the
                    // client.
                    return WeCarSDKManager.this.mFmRadioClient.autoScan(enforcedSwitch);
                } else {
                    LogUtils.e(TAG, "mFmRadioClient is null");
                }
                return false;
            }

            @Override
            public boolean cancelAutoScan() throws RemoteException {
                if (null != WeCarSDKManager.this.mFmRadioClient) {
                    LogUtils.i(TAG, "FmRadio cancelAutoScan ok");
                    return WeCarSDKManager.this.mFmRadioClient.cancelAutoScan();
                } else {
                    LogUtils.e(TAG, "mFmRadioClient is null");
                }
                return false;
            }

            @Override
            public boolean play(float freq, boolean enforcedSwitch) throws RemoteException {
                if (null != WeCarSDKManager.this.mFmRadioClient) {
                    LogUtils.i(TAG, "FmRadio play ok");
                    // The frequency float and enforcedSwitch go to the client with no range check.
                    // The result of a finished scan comes back separately, through
                    // mFmRadioOperationHandler.onScanFinished.
                    return WeCarSDKManager.this.mFmRadioClient.play(freq, enforcedSwitch);
                } else {
                    LogUtils.e(TAG, "mFmRadioClient is null");
                }
                return false;
            }

            @Override
            public boolean stop() throws RemoteException {
                if (null != WeCarSDKManager.this.mFmRadioClient) {
                    LogUtils.i(TAG, "FmRadio stop ok");
                    return WeCarSDKManager.this.mFmRadioClient.stop();
                } else {
                    LogUtils.e(TAG, "mFmRadioClient is null");
                }
                return false;
            }
        };

        // FM radio stub registration: posted after 200 ms and re-posted every 200 ms until the
        // service interface is non-null, then registered once.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != getSDKAccessInterface()) {
                    try {
                        getSDKAccessInterface().registerSDKAccessFmRadioListener(listener);
                        LogUtils.i(TAG, "setAccessFmRadioListener OK");
                    } catch (Exception e) {
                        LogUtils.e(TAG, "setAccessFmRadioListener error", e);
                    }
                } else {
                    LogUtils.e(TAG, "getSDKAccessInterface() is null, postDelayed retry");
                    mMainHandler.postDelayed(this, 200);
                }
            }
        }, 200);
    }
}
