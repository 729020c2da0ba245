/*
 * Drives WeCarSDKManager against a core access service object that Robolectric resolves by its
 * action, for nine client kinds in both directions and for the connection's lifecycle. A test sets
 * clients on HeadUnitApp and calls connect. It then either pushes events through the handler the
 * manager gave HeadUnitApp and reads the service's fields, or calls the service's registered
 * listener and checks HeadUnitApp's recorded calls and returned answers. Later tests cover
 * fallbacks with no client, events sent before binding, rebinding after a lost service, init after
 * destroy, and the keep-alive thread.
 */
package com.tencent.libwecaropensdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.tencent.libwecaropensdk.audio.AudioConstant;
import com.tencent.libwecaropensdk.bluetooth.BluetoothConstant;
import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;
import com.tencent.libwecaropensdk.carinfo.model.KeyInputModel;
import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppInnerModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppModel;
import com.tencent.libwecaropensdk.upgrade.UpgradeConstant;
import com.tencent.libwecaropensdk.upgrade.model.UpdateFileInfo;
import com.tencent.wecarcoreservice.SDKAccessServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Jobs 1 to 10: WeCarSDKManager joins the app's clients to the core access service, both ways.
 */
@RunWith(RobolectricTestRunner.class)
public class WeCarSDKManagerTest {

    /**
     * JUnit builds a new test object for each test, so headUnit's calls and answers start empty
     * every time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final HeadUnitApp headUnit = new HeadUnitApp();
    private SDKAccessServiceStandIn service;
    private WeCarSDKManager manager;

    @Before
    public void setUp() {
        // The service is installed before getInstance, so a bind started by init can resolve it;
        // tests that need it absent remove it from the package manager afterwards.
        service = new SDKAccessServiceStandIn().install();
        manager = WeCarSDKManager.getInstance();
    }

    @After
    public void tearDown() {
        // Destroying here means the next test's getInstance does not return this manager.
        manager.destroy();
    }

    /**
     * Moves the main looper's clock forward and runs every task due by then, including delayed
     * posts such as the 1000 ms rebind retry.
     */
    private static void runMainLooperFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** init, then the service connection and the 200 ms listener registration. */
    private void connect() {
        manager.init(app);
        runMainLooperFor(200);
    }

    /**
     * Returns a mutable ArrayList; HeadUnitApp's getMountedUSBPaths casts its answer to ArrayList,
     * and the fixed-size list from Arrays.asList would fail that cast.
     */
    private static <T> ArrayList<T> listOf(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * init starts and binds the service at once, but the service gets its listener only after the
     * looper runs: systemInfo is null right after init and set after 200 ms, together with one
     * initFinished(true).
     */
    @Test
    public void job1_bindsTheCoreAccessServiceAndLetsItGoOnDestroy() {
        manager.setSystemInfoClient(headUnit);
        manager.init(app);

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SDKAccessServiceStandIn.ACTION, started.getAction());
        assertEquals(SDKAccessServiceStandIn.COMPONENT, started.getComponent());
        assertNull(service.systemInfo);

        runMainLooperFor(200);
        assertEquals(Collections.singletonList("initFinished(true)"), headUnit.calls);
        assertNotNull(service.systemInfo);

        // The bound connection is captured before destroy, to check that destroy unbinds that same
        // connection and that a later getInstance returns a new object.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        manager.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
        assertNotSame(manager, WeCarSDKManager.getInstance());
    }

    private static KeyInputModel key(int code, int event) {
        KeyInputModel key = new KeyInputModel();
        key.setKeyCode(code);
        key.setEvent(event);
        return key;
    }

    /**
     * Events go from the app to the service through carInfoHandler, each one replacing the
     * service's last value. Queries go from the service to the app through service.carInfo, which
     * returns the models stored in HeadUnitApp.
     */
    @Test
    public void job2_carInfo() throws Exception {
        manager.setCarInfoClient(headUnit);
        connect();

        AccModel acc = new AccModel();
        acc.setState(AccModel.ACC_STATE_ON);
        BackCarModel backCar = new BackCarModel();
        backCar.setState(BackCarModel.BACK_CAR_STATE_ON);
        BrakeStateModel brake = new BrakeStateModel();
        brake.setState(BrakeStateModel.BRAKE_STATE_UP);
        GearModel gear = new GearModel();
        gear.setState(GearModel.GEAR_STATE_R);

        // Two key events with a different code and action show that the second replaces the first
        // and that both fields are carried.
        headUnit.carInfoHandler.onKeyEvent(key(KeyInputModel.KEY_CODE_WHEEL_NEXT, KeyInputModel.KEY_EVENT_ACTION_DOWN));
        assertEquals(KeyInputModel.KEY_CODE_WHEEL_NEXT, service.keyInput.getKeyCode());
        assertEquals(KeyInputModel.KEY_EVENT_ACTION_DOWN, service.keyInput.getEvent());
        headUnit.carInfoHandler.onKeyEvent(key(KeyInputModel.KEY_CODE_PHY_MUTE, KeyInputModel.KEY_EVENT_ACTION_UP));
        assertEquals(KeyInputModel.KEY_CODE_PHY_MUTE, service.keyInput.getKeyCode());
        assertEquals(KeyInputModel.KEY_EVENT_ACTION_UP, service.keyInput.getEvent());
        headUnit.carInfoHandler.onAccStateChanged(acc);
        headUnit.carInfoHandler.onBackCarStateChanged(backCar);
        headUnit.carInfoHandler.onBrakeStateChanged(brake);
        headUnit.carInfoHandler.onGearStateChanged(gear);
        assertEquals(AccModel.ACC_STATE_ON, service.acc.getState());
        assertEquals(BackCarModel.BACK_CAR_STATE_ON, service.backCar.getState());
        assertEquals(BrakeStateModel.BRAKE_STATE_UP, service.brake.getState());
        assertEquals(GearModel.GEAR_STATE_R, service.gear.getState());

        // The new states differ from the ones sent above, so a read that returned the last event
        // instead of the client's answer would fail.
        acc.setState(AccModel.ACC_STATE_OFF);
        backCar.setState(BackCarModel.BACK_CAR_STATE_OFF);
        brake.setState(BrakeStateModel.BRAKE_STATE_DOWN);
        gear.setState(GearModel.GEAR_STATE_D6);
        headUnit.answers.put("getAccStateData", acc);
        headUnit.answers.put("getBackCarStateModel", backCar);
        headUnit.answers.put("getBrakeStateModel", brake);
        headUnit.answers.put("getGearStateModel", gear);
        assertEquals(AccModel.ACC_STATE_OFF, service.carInfo.getAccStateData().getState());
        assertEquals(BackCarModel.BACK_CAR_STATE_OFF, service.carInfo.getBackCarStateModel().getState());
        assertEquals(BrakeStateModel.BRAKE_STATE_DOWN, service.carInfo.getBrakeStateModel().getState());
        assertEquals(GearModel.GEAR_STATE_D6, service.carInfo.getGearStateModel().getState());
    }

    /**
     * onSystemReady shows up in service.calls under its name. Each string getter is answered with
     * a distinct value, so any mix-up between two getters would be caught.
     */
    @Test
    public void job3_systemInfo() throws Exception {
        manager.setSystemInfoClient(headUnit);
        connect();

        headUnit.systemInfoHandler.onSystemReady();
        assertEquals(Collections.singletonList("onSystemReady"), service.calls);

        headUnit.answers.put("getCarDeviceBrand", "Acme");
        headUnit.answers.put("getCarDeviceType", "AC-7");
        headUnit.answers.put("getMCUVersion", "mcu 3.2");
        headUnit.answers.put("getMCUVersionCode", "302");
        headUnit.answers.put("getTencentOSVersion", "os 2.0");
        headUnit.answers.put("getTencentOSVersionCode", "200");
        headUnit.answers.put("getHardwareUniqueId", "HW-0042");
        headUnit.answers.put("getSimSerialNumber", "8986001");
        assertEquals("Acme", service.systemInfo.getCarDeviceBrand());
        assertEquals("AC-7", service.systemInfo.getCarDeviceType());
        assertEquals("mcu 3.2", service.systemInfo.getMCUVersion());
        assertEquals("302", service.systemInfo.getMCUVersionCode());
        assertEquals("os 2.0", service.systemInfo.getTencentOSVersion());
        assertEquals("200", service.systemInfo.getTencentOSVersionCode());
        assertEquals("HW-0042", service.systemInfo.getHardwareUniqueId());
        assertEquals("8986001", service.systemInfo.getSimSerialNumber());

        // Cleared so that only the three commands remain; the long timestamp is recorded in
        // decimal.
        headUnit.calls.clear();
        service.systemInfo.setSystemTime(1765880000000L);
        service.systemInfo.restoreFactorySettings();
        service.systemInfo.rebootSystem();
        assertEquals(Arrays.asList("setSystemTime(1765880000000)", "restoreFactorySettings()",
                "rebootSystem()"), headUnit.calls);
    }

    /**
     * Brightness changes flow from the app to the service; the backlight range and the current
     * level are read from HeadUnitApp through service.screen.
     */
    @Test
    public void job4_screen() throws Exception {
        manager.setScreenClient(headUnit);
        connect();

        // Two values in a row show that the service keeps the latest one, not the first.
        headUnit.screenHandler.onScreenBrightnessChanged(30);
        assertEquals(30, service.brightness);
        headUnit.screenHandler.onScreenBrightnessChanged(75);
        assertEquals(75, service.brightness);

        headUnit.answers.put("getMinScreenBacklight", 5);
        headUnit.answers.put("getMaxScreenBacklight", 90);
        headUnit.answers.put("getScreenBacklight", 42);
        assertEquals(5, service.screen.getMinScreenBacklight());
        assertEquals(90, service.screen.getMaxScreenBacklight());
        assertEquals(42, service.screen.getScreenBacklight());

        headUnit.calls.clear();
        service.screen.setScreenBacklight(60);
        service.screen.muteScreen(1);
        assertEquals(Arrays.asList("setScreenBacklight(60)", "muteScreen(1)"), headUnit.calls);
    }

    /**
     * Each storage status change carries a path and a mounted flag; the second call flips the flag
     * to false, which shows both values are replaced.
     */
    @Test
    public void job5_storage() throws Exception {
        manager.setStorageClient(headUnit);
        connect();

        headUnit.storageHandler.onStorageStatusChanged("/mnt/usb1", true);
        assertEquals("/mnt/usb1", service.storageStatus);
        assertTrue(service.usbStorage);
        headUnit.storageHandler.onStorageStatusChanged("/mnt/sdcard2", false);
        assertEquals("/mnt/sdcard2", service.storageStatus);
        assertFalse(service.usbStorage);

        headUnit.answers.put("getInteralSDCardPath", "/sdcard");
        headUnit.answers.put("getExternalSD1Paths", "/mnt/sd1");
        headUnit.answers.put("getExternalSD2Paths", "/mnt/sd2");
        headUnit.answers.put("isUSBStorageMounted", true);
        headUnit.answers.put("getMountedUSBPaths", listOf("/mnt/usb1", "/mnt/usb2"));
        assertEquals("/sdcard", service.storage.getInteralSDCardPath());
        assertEquals("/mnt/sd1", service.storage.getExternalSD1Paths());
        assertEquals("/mnt/sd2", service.storage.getExternalSD2Paths());
        assertTrue(service.storage.isUSBStorageMounted());
        // The list comparison uses List equality, so the ArrayList stored through listOf matches
        // Arrays.asList with the same paths in the same order.
        assertEquals(Arrays.asList("/mnt/usb1", "/mnt/usb2"), service.storage.getMountedUSBPaths());
    }

    /**
     * Progress events carry a type and a result, both replaced on each call; the queries and
     * commands then pass through service.upgrade to HeadUnitApp.
     */
    @Test
    public void job6_upgrade() throws Exception {
        manager.setUpgradeClient(headUnit);
        connect();

        headUnit.upgradeHandler.upgradeProgress(UpgradeConstant.UPDATA_TYPE_MCU, UpgradeConstant.UPDATA_RESULT_DOING);
        assertEquals(UpgradeConstant.UPDATA_TYPE_MCU, service.updateType);
        assertEquals(UpgradeConstant.UPDATA_RESULT_DOING, service.updateResult);
        headUnit.upgradeHandler.upgradeProgress(UpgradeConstant.UPDATA_TYPE_APP, UpgradeConstant.UPDATA_RESULT_FAIL);
        assertEquals(UpgradeConstant.UPDATA_TYPE_APP, service.updateType);
        assertEquals(UpgradeConstant.UPDATA_RESULT_FAIL, service.updateResult);

        UpdateFileInfo info = new UpdateFileInfo();
        info.setType(UpgradeConstant.UPDATA_TYPE_SYSTEM);
        info.setVersion("5.1.2");
        headUnit.answers.put("getSystemName", "HeadUnitOS");
        headUnit.answers.put("getSystemVersion", "5.1.0");
        headUnit.answers.put("getCarProtocalVersion", "cp-9");
        headUnit.answers.put("getCarType", "SUV");
        headUnit.answers.put("getUpdateFileInfo", info);
        headUnit.answers.put("compareVersion", -1);
        assertEquals("HeadUnitOS", service.upgrade.getSystemName());
        assertEquals("5.1.0", service.upgrade.getSystemVersion());
        assertEquals("cp-9", service.upgrade.getCarProtocalVersion());
        assertEquals("SUV", service.upgrade.getCarType());

        // The expected calls show each argument reached the client in order; UPDATA_TYPE_SYSTEM is
        // appended as its int value, 1, in compareVersion's third place.
        headUnit.calls.clear();
        UpdateFileInfo read = service.upgrade.getUpdateFileInfo("/mnt/usb1/update.zip");
        assertEquals(UpgradeConstant.UPDATA_TYPE_SYSTEM, read.getType());
        assertEquals("5.1.2", read.getVersion());
        assertEquals(-1, service.upgrade.compareVersion("5.1.0", "5.1.2", UpgradeConstant.UPDATA_TYPE_SYSTEM));
        service.upgrade.setSystemVersion("5.1.2");
        service.upgrade.updateSystem("/mnt/usb1/update.zip");
        assertEquals(Arrays.asList("getUpdateFileInfo(/mnt/usb1/update.zip)",
                "compareVersion(5.1.0, 5.1.2, 1)", "setSystemVersion(5.1.2)",
                "updateSystem(/mnt/usb1/update.zip)"), headUnit.calls);
    }

    /**
     * Bluetooth status events reach service.btStatus, and the service's status and name queries,
     * connect and disconnect reach HeadUnitApp.
     */
    @Test
    public void job7_bluetooth() throws Exception {
        manager.setBluetoothClient(headUnit);
        connect();

        headUnit.bluetoothHandler.onBluetoothStatusChanged(BluetoothConstant.BT_STATUS_CONNECTTED);
        assertEquals(BluetoothConstant.BT_STATUS_CONNECTTED, service.btStatus);
        headUnit.bluetoothHandler.onBluetoothStatusChanged(BluetoothConstant.BT_STATUS_DISCONNECT);
        assertEquals(BluetoothConstant.BT_STATUS_DISCONNECT, service.btStatus);

        headUnit.answers.put("getBtStatus", BluetoothConstant.BT_STATUS_CONNECTTED);
        headUnit.answers.put("getLocalBtName", "Car-BT");
        assertEquals(BluetoothConstant.BT_STATUS_CONNECTTED, service.bt.getBtStatus());
        assertEquals("Car-BT", service.bt.getLocalBtName());

        headUnit.calls.clear();
        service.bt.connectBt("00:11:22:33:44:55");
        service.bt.disconnectBt();
        assertEquals(Arrays.asList("connectBt(00:11:22:33:44:55)", "disconnectBt()"), headUnit.calls);
    }

    /**
     * Builds a ThirdAppModel whose start action is the package name plus .START; passing a null
     * icon lets a test check the case with no image.
     */
    private static ThirdAppModel thirdApp(String pkgName, String appName, Bitmap icon, boolean entry) {
        ThirdAppModel app = new ThirdAppModel();
        app.setPkgName(pkgName);
        app.setAppName(appName);
        app.setStartAction(pkgName + ".START");
        app.setBitmapAppIcon(icon);
        app.setEntryApp(entry);
        return app;
    }

    /**
     * Global-bar apps pass through unchanged, while third-party apps are converted. Each one gets
     * an icon path in a fixed folder under external storage, named after its package plus .png.
     * Its bitmap is saved to that file. A null icon still gets the path but leaves no file.
     */
    @Test
    public void job8_openUIAndAppLists() throws Exception {
        manager.setOpenUIClient(headUnit);
        connect();

        headUnit.openUIHandler.uploadShowGlobalBarApp(listOf(
                new LauncherAppModel("com.example.tel", "TelActivity", LauncherAppModel.CATEGORY_TEL),
                new LauncherAppModel("com.example.set", "SetActivity", LauncherAppModel.CATEGORY_SETTINGS)));
        assertEquals(2, service.globalBarApps.size());
        assertEquals("com.example.set", service.globalBarApps.get(1).getPkgName());
        assertEquals("SetActivity", service.globalBarApps.get(1).getActivityName());
        assertEquals(LauncherAppModel.CATEGORY_SETTINGS, service.globalBarApps.get(1).getCategory());

        // An 8 by 8 bitmap filled with one color lets the saved file be checked by its width and
        // by any pixel, here (3, 3).
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xFF2266AA);
        headUnit.openUIHandler.uploadThirdApp(listOf(
                thirdApp("com.example.map", "Map", icon, true),
                thirdApp("com.example.music", "Music", null, false)));
        String base = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/opensdk/";
        ThirdAppInnerModel map = service.thirdApps.get(0);
        assertEquals(base + "com.example.map.png", map.getPkgIconPath());
        assertEquals("Map", map.getAppName());
        assertEquals("com.example.map.START", map.getStartAction());
        assertTrue(map.isEntryApp());
        // Decoding the saved file shows the bitmap was written as a readable image, not merely
        // that a path was set.
        Bitmap saved = BitmapFactory.decodeFile(map.getPkgIconPath());
        assertEquals(8, saved.getWidth());
        assertEquals(0xFF2266AA, saved.getPixel(3, 3));
        ThirdAppInnerModel music = service.thirdApps.get(1);
        assertEquals(base + "com.example.music.png", music.getPkgIconPath());
        assertFalse(new File(music.getPkgIconPath()).exists());
        assertFalse(music.isEntryApp());

        // When the service asks for the inner app list, the client's ThirdAppModel list is
        // converted the same way, and the icon file for com.example.news is written during that
        // query.
        headUnit.answers.put("getShowGlobalBarAppList", Collections.singletonList(
                new LauncherAppModel("com.example.radio", "RadioActivity", LauncherAppModel.CATEGORY_RADIO)));
        headUnit.answers.put("getThirdAppList", Collections.singletonList(
                thirdApp("com.example.news", "News", icon, false)));
        assertEquals("RadioActivity", service.openUI.getShowGlobalBarAppList().get(0).getActivityName());
        List<ThirdAppInnerModel> third = service.openUI.getThirdInnerAppList();
        assertEquals("News", third.get(0).getAppName());
        assertTrue(new File(base + "com.example.news.png").exists());
        assertEquals(base + "com.example.news.png", third.get(0).getPkgIconPath());

        // Each open-UI command only records its name; the list shows every one reached the client
        // once, in the order called.
        headUnit.calls.clear();
        service.openUI.openBTSettingsUI();
        service.openUI.openAudioSettingsUI();
        service.openUI.openTelUI();
        service.openUI.openRadioUI();
        service.openUI.openBtMusicUI();
        service.openUI.openOriginalVehicleSettingsUI();
        service.openUI.openWheelLearningUI();
        service.openUI.openFactorySettingsUI();
        service.openUI.openOriginalVehicleFunctionUI();
        assertEquals(Arrays.asList("openBTSettingsUI()", "openAudioSettingsUI()", "openTelUI()",
                "openRadioUI()", "openBtMusicUI()", "openOriginalVehicleSettingsUI()",
                "openWheelLearningUI()", "openFactorySettingsUI()",
                "openOriginalVehicleFunctionUI()"), headUnit.calls);
    }

    /**
     * Audio events and volume changes reach the service's fields, and the service's queries and
     * commands reach HeadUnitApp.
     */
    @Test
    public void job9_audio() throws Exception {
        manager.setAudioClient(headUnit);
        connect();

        // onAudioEventChange carries an event and a channel, and onVolumeChanged a channel and a
        // volume; each pair lands in its own two service fields.
        headUnit.audioHandler.onAudioEventChange(AudioConstant.EVENT_REQUEST_FOCUS, AudioConstant.AUDIO_CHANNEL_FM);
        assertEquals(AudioConstant.EVENT_REQUEST_FOCUS, service.audioEvent);
        assertEquals(AudioConstant.AUDIO_CHANNEL_FM, service.audioType);
        headUnit.audioHandler.onVolumeChanged(AudioConstant.AUDIO_CHANNEL_MUSIC, 12);
        assertEquals(AudioConstant.AUDIO_CHANNEL_MUSIC, service.volumeChannel);
        assertEquals(12, service.volume);

        // The answer for getAudioChannelVolume is stored here but read later, after
        // setAudioChannelVolume, so its recorded call shows the channel the service asked about.
        headUnit.answers.put("isAudioMute", true);
        headUnit.answers.put("getAudioChannel", new int[] {AudioConstant.AUDIO_CHANNEL_NAVIGATION, AudioConstant.AUDIO_CHANNEL_A2DP});
        headUnit.answers.put("getAudioChannelVolume", 9);
        headUnit.answers.put("getMaxAudioVolume", 30);
        headUnit.answers.put("getIFlyTekMicGain", 7);
        headUnit.answers.put("getIFlyTekRecordMode", AudioConstant.FUNC_MODE_WAKEUP);
        assertTrue(service.audio.isAudioMute());
        assertArrayEquals(new int[] {AudioConstant.AUDIO_CHANNEL_NAVIGATION, AudioConstant.AUDIO_CHANNEL_A2DP},
                service.audio.getAudioChannel());
        assertEquals(30, service.audio.getMaxAudioVolume());
        assertEquals(7, service.audio.getIFlyTekMicGain());
        assertEquals(AudioConstant.FUNC_MODE_WAKEUP, service.audio.getIFlyTekRecordMode());

        headUnit.calls.clear();
        service.audio.playFm();
        service.audio.stopFm();
        service.audio.startA2dp();
        service.audio.stopA2dp();
        service.audio.audioMute(false);
        service.audio.setAudioChannelVolume(AudioConstant.AUDIO_CHANNEL_MUSIC, 9);
        assertEquals(9, service.audio.getAudioChannelVolume(AudioConstant.AUDIO_CHANNEL_MUSIC));
        service.audio.requestSpeechTTS();
        service.audio.abandonSpeechTTS();
        service.audio.setIFlyTekMicGain(7);
        service.audio.switchIFlyTekRecordMode(AudioConstant.FUNC_MODE_NOISECLEAN);
        // answer appends raw ints, so AUDIO_CHANNEL_MUSIC appears as 3 and FUNC_MODE_NOISECLEAN as
        // 1.
        assertEquals(Arrays.asList("playFm()", "stopFm()", "startA2dp()", "stopA2dp()",
                "audioMute(false)", "setAudioChannelVolume(3, 9)", "getAudioChannelVolume(3)",
                "requestSpeechTTS()", "abandonSpeechTTS()", "setIFlyTekMicGain(7)",
                "switchIFlyTekRecordMode(1)"), headUnit.calls);
    }

    /**
     * onScanFinished passes the whole float array to the service. The play, stop and scan commands
     * return the client's booleans, with autoScan answered false to show a false result passes
     * back too.
     */
    @Test
    public void job10_fmRadio() throws Exception {
        manager.setFmRadioClient(headUnit);
        connect();

        headUnit.fmRadioHandler.onScanFinished(new float[] {87.5f, 101.7f, 107.9f});
        assertArrayEquals(new float[] {87.5f, 101.7f, 107.9f}, service.scannedChannels, 0f);

        headUnit.answers.put("play", true);
        headUnit.answers.put("stop", true);
        headUnit.answers.put("autoScan", false);
        headUnit.answers.put("cancelAutoScan", true);
        headUnit.calls.clear();
        assertTrue(service.fmRadio.play(101.7f, true));
        assertTrue(service.fmRadio.stop());
        assertFalse(service.fmRadio.autoScan(false));
        assertTrue(service.fmRadio.cancelAutoScan());
        // 101.7f is recorded as 101.7 because answer appends the boxed Float's own text.
        assertEquals(Arrays.asList("play(101.7, true)", "stop()", "autoScan(false)", "cancelAutoScan()"),
                headUnit.calls);
    }

    /**
     * Sets one object as every client, leaving out the FM radio client when withFmRadio is false,
     * so a test can set that one later.
     */
    private void setClients(HeadUnitApp clients, boolean withFmRadio) {
        manager.setCarInfoClient(clients);
        manager.setSystemInfoClient(clients);
        manager.setScreenClient(clients);
        manager.setStorageClient(clients);
        manager.setUpgradeClient(clients);
        manager.setBluetoothClient(clients);
        manager.setOpenUIClient(clients);
        manager.setAudioClient(clients);
        if (withFmRadio) {
            manager.setFmRadioClient(clients);
        }
    }

    /**
     * Eight clients set before binding give eight initFinished(true) calls on the same object, one
     * per client, and no FM radio listener is registered. Setting the FM radio client after
     * connecting registers its listener once the looper runs, but it gets no initFinished call.
     */
    @Test
    public void eachClientSetBeforeTheConnectionIsToldInitFinished() {
        setClients(headUnit, false);
        connect();
        assertEquals(Collections.nCopies(8, "initFinished(true)"), headUnit.calls);
        assertNotNull(service.carInfo);
        assertNotNull(service.systemInfo);
        assertNotNull(service.screen);
        assertNotNull(service.storage);
        assertNotNull(service.upgrade);
        assertNotNull(service.bt);
        assertNotNull(service.openUI);
        assertNotNull(service.audio);
        assertNull(service.fmRadio);

        // a client set once connected gets its listener registered, but no initFinished
        HeadUnitApp late = new HeadUnitApp();
        manager.setFmRadioClient(late);
        runMainLooperFor(200);
        assertNotNull(service.fmRadio);
        assertTrue(late.calls.isEmpty());
    }

    /**
     * The service keeps the listeners registered during connect while every client behind them is
     * emptied, so each query takes a fallback: 0 to 100 for the backlight range, 15 for the
     * maximum volume, -1 for the mic gain and the record mode, and the disconnected Bluetooth
     * status.
     */
    @Test
    public void withNoClientTheListenersAnswerTheirFallbacks() throws Exception {
        setClients(headUnit, true);
        connect();
        headUnit.calls.clear();
        // a null client empties the manager's field; the setter then throws, as its contract says
        assertThrows(NullPointerException.class, () -> manager.setCarInfoClient(null));
        assertThrows(NullPointerException.class, () -> manager.setSystemInfoClient(null));
        assertThrows(NullPointerException.class, () -> manager.setScreenClient(null));
        assertThrows(NullPointerException.class, () -> manager.setStorageClient(null));
        assertThrows(NullPointerException.class, () -> manager.setUpgradeClient(null));
        assertThrows(NullPointerException.class, () -> manager.setBluetoothClient(null));
        assertThrows(NullPointerException.class, () -> manager.setOpenUIClient(null));
        assertThrows(NullPointerException.class, () -> manager.setAudioClient(null));
        assertThrows(NullPointerException.class, () -> manager.setFmRadioClient(null));

        // Object results fall back to null, except the two app lists, which come back empty rather
        // than null.
        assertNull(service.carInfo.getAccStateData());
        assertNull(service.carInfo.getGearStateModel());
        assertNull(service.systemInfo.getCarDeviceBrand());
        assertEquals(100, service.screen.getMaxScreenBacklight());
        assertEquals(0, service.screen.getMinScreenBacklight());
        assertEquals(0, service.screen.getScreenBacklight());
        assertNull(service.storage.getInteralSDCardPath());
        assertNull(service.storage.getMountedUSBPaths());
        assertFalse(service.storage.isUSBStorageMounted());
        assertNull(service.upgrade.getUpdateFileInfo("/mnt/usb1/update.zip"));
        assertEquals(0, service.upgrade.compareVersion("1.0", "2.0", UpgradeConstant.UPDATA_TYPE_APP));
        assertEquals(BluetoothConstant.BT_STATUS_DISCONNECT, service.bt.getBtStatus());
        assertNull(service.bt.getLocalBtName());
        assertTrue(service.openUI.getShowGlobalBarAppList().isEmpty());
        assertTrue(service.openUI.getThirdInnerAppList().isEmpty());
        assertNull(service.audio.getAudioChannel());
        assertEquals(0, service.audio.getAudioChannelVolume(AudioConstant.AUDIO_CHANNEL_FM));
        assertFalse(service.audio.isAudioMute());
        assertEquals(15, service.audio.getMaxAudioVolume());
        assertEquals(-1, service.audio.getIFlyTekMicGain());
        assertEquals(-1, service.audio.getIFlyTekRecordMode());
        assertFalse(service.fmRadio.play(98.1f, true));
        assertFalse(service.fmRadio.cancelAutoScan());

        // commands reach no one
        service.systemInfo.rebootSystem();
        service.bt.connectBt("00:11:22:33:44:55");
        service.audio.playFm();
        // calls was cleared right after connect, so an empty list shows that none of the three
        // commands reached headUnit.
        assertTrue(headUnit.calls.isEmpty());
    }

    /**
     * The handlers exist before binding, but events sent then are dropped and not replayed once
     * the looper runs, so service.calls stays empty. After binding, an empty global-bar list and a
     * null third-app list are dropped as well, so onSystemReady is the only entry.
     */
    @Test
    public void eventsBeforeTheServiceIsBoundAndEmptyAppListsAreDropped() {
        setClients(headUnit, true);
        manager.init(app);
        // the connection waits on the main looper, which has not run yet
        headUnit.carInfoHandler.onKeyEvent(key(KeyInputModel.KEY_CODE_WHEEL_TEL, KeyInputModel.KEY_EVENT_ACTION_DOWN));
        headUnit.systemInfoHandler.onSystemReady();
        headUnit.screenHandler.onScreenBrightnessChanged(50);
        headUnit.openUIHandler.uploadShowGlobalBarApp(listOf(
                new LauncherAppModel("com.example.tel", "TelActivity", LauncherAppModel.CATEGORY_TEL)));
        headUnit.audioHandler.onVolumeChanged(AudioConstant.AUDIO_CHANNEL_MUSIC, 8);
        headUnit.fmRadioHandler.onScanFinished(new float[] {90.1f});
        runMainLooperFor(200);
        assertTrue(service.calls.isEmpty());

        headUnit.openUIHandler.uploadShowGlobalBarApp(new ArrayList<LauncherAppModel>());
        headUnit.openUIHandler.uploadThirdApp(null);
        headUnit.systemInfoHandler.onSystemReady();
        assertEquals(Collections.singletonList("onSystemReady"), service.calls);
    }

    /**
     * A lost service makes the manager bind again. When the service still resolves, the rebind
     * completes within 200 ms and initFinished arrives again. When it does not, a retry is
     * scheduled 1000 ms later.
     */
    @Test
    public void aLostServiceIsBoundAgain() {
        manager.setBluetoothClient(headUnit);
        connect();
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);

        // the service answers again at once
        service.bt = null;
        connection.onServiceDisconnected(SDKAccessServiceStandIn.COMPONENT);
        runMainLooperFor(200);
        assertEquals(Collections.nCopies(2, "initFinished(true)"), headUnit.calls);
        assertNotNull(service.bt);

        // no service answers: the bind is tried again after 1000 ms
        shadowOf(app.getPackageManager()).removeService(SDKAccessServiceStandIn.COMPONENT);
        connection.onServiceDisconnected(SDKAccessServiceStandIn.COMPONENT);
        // No new call after 999 ms, then one more millisecond once the service is back triggers
        // the retry, so the retry falls at the 1000 ms mark.
        runMainLooperFor(999);
        assertEquals(2, headUnit.calls.size());
        service.install();
        runMainLooperFor(1);
        assertEquals(Collections.nCopies(3, "initFinished(true)"), headUnit.calls);
    }

    /**
     * A destroyed manager can be given init again: it binds anew, registers the Bluetooth listener
     * again and calls initFinished a second time.
     */
    @Test
    public void aManagerInitAgainAfterDestroyBindsAgain() {
        manager.setBluetoothClient(headUnit);
        connect();
        // as on Android, unbinding calls no onServiceDisconnected
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        manager.destroy();
        service.bt = null;
        connect();
        assertEquals(Collections.nCopies(2, "initFinished(true)"), headUnit.calls);
        assertNotNull(service.bt);
    }

    /**
     * With no service to bind and unbinding set to throw IllegalArgumentException, destroy still
     * returns normally and clears the singleton.
     */
    @Test
    public void destroyAfterAFailedBindDoesNotThrow() {
        shadowOf(app.getPackageManager()).removeService(SDKAccessServiceStandIn.COMPONENT);
        manager.init(app);
        // as Android does for a connection that was never bound
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        manager.destroy();
        assertNotSame(manager, WeCarSDKManager.getInstance());
    }

    /**
     * Counts only threads whose class is named ServiceKeepAliveThread and that were not alive
     * before the test, so threads left by other tests are ignored.
     */
    private static int keepAliveThreadsBesides(Set<Thread> before) {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getClass().getSimpleName().equals("ServiceKeepAliveThread")) {
                count++;
            }
        }
        return count;
    }

    /**
     * A destroy before the looper runs leaves no keep-alive thread after 2000 ms, while two inits
     * on a new instance start only one.
     */
    @Test
    public void theKeepAliveThreadStartsOnceAndNotAfterDestroy() {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        manager.init(app);
        manager.destroy();
        runMainLooperFor(2000);
        assertEquals(0, keepAliveThreadsBesides(before));

        manager = WeCarSDKManager.getInstance();
        manager.init(app);
        manager.init(app);
        runMainLooperFor(2000);
        assertEquals(1, keepAliveThreadsBesides(before));
    }

    /**
     * With no service at init, nothing connects in the first 1000 ms. After the service is
     * installed, the keep-alive thread binds it from outside the main looper. The loop sleeps and
     * idles up to 500 times, about 5 s, until initFinished arrives. A final 200 ms then lets the
     * listener registration run.
     */
    @Test
    public void theKeepAliveThreadBindsAServiceThatCameLate() throws Exception {
        shadowOf(app.getPackageManager()).removeService(SDKAccessServiceStandIn.COMPONENT);
        manager.setScreenClient(headUnit);
        manager.init(app);
        runMainLooperFor(1000);
        assertTrue(headUnit.calls.isEmpty());

        service.install();
        runMainLooperFor(1000);
        for (int i = 0; i < 500 && headUnit.calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Collections.singletonList("initFinished(true)"), headUnit.calls);
        runMainLooperFor(200);
        assertNotNull(service.screen);
    }
}
