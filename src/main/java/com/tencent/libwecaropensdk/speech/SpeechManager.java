/*
 * Bridges the speech service, named by the action string passed to the base manager, and the
 * app-side clients for phone, radio, car info and Bluetooth music. After the service connection
 * succeeds, it registers a binder listener whose methods the speech service calls to drive those
 * clients. Each call is forwarded to the matching client, or is logged and answered with a default
 * value when that client has not been set. In the other direction, the phone client receives a
 * handler that pushes contacts, incoming calls and call status up to the service.
 */
package com.tencent.libwecaropensdk.speech;

import android.os.RemoteException;

import com.tencent.libwecaropensdk.base.BaseManager;
import com.tencent.libwecaropensdk.speech.a2dp.BtMusicClient;
import com.tencent.libwecaropensdk.speech.carapp.CarAppClient;
import com.tencent.libwecaropensdk.speech.radio.RadioClient;
import com.tencent.libwecaropensdk.speech.tel.TelClient;
import com.tencent.libwecaropensdk.speech.tel.TelConstant;
import com.tencent.libwecaropensdk.speech.tel.TelContact;
import com.tencent.libwecaropensdk.speech.tel.TelOperationHandler;
import com.tencent.libwecaropensdk.util.LogUtils;
import com.tencent.wecarspeech.IWeCarSpeechAccessInterface;
import com.tencent.wecarspeech.IWeCarSpeechTelListener;

import java.util.ArrayList;

/**
 * @Desc: SpeechManager
 *
 */

public class SpeechManager extends BaseManager {

    /**
     * Identifier of the speech access service, handed to the base class by the private
     * constructor.
     */
    public static final String WECAR_SPEECH_ACCESS_SERVICE = "com.tencent.wecarspeech.service.ACCESS_SERVICE";

    private static final String TAG = SpeechManager.class.getSimpleName();

    /**
     * volatile so that the double-checked locking in getInstance sees a fully built instance from
     * any thread; dispose sets it back to null.
     */
    private volatile static SpeechManager sInstance;

    /**
     * The unlocked check keeps the common path free of locking, and the second check inside the
     * lock stops two threads that both saw null from each creating a manager. After dispose, the
     * next call builds a new instance.
     */
    public static SpeechManager getInstance() {
        if (null == sInstance) {
            synchronized (SpeechManager.class) {
                if (null == sInstance) {
                    sInstance = new SpeechManager();
                }
            }
        }
        return sInstance;
    }

    private SpeechManager() {
        super(WECAR_SPEECH_ACCESS_SERVICE);
    }

    /**
     * Casts the base manager's service object to the speech access interface; every caller below
     * treats null as no service and skips the remote call.
     */
    private IWeCarSpeechAccessInterface getWeCarSpeechAccessInterface() {
        return (IWeCarSpeechAccessInterface) super.getServiceInterface();
    }

    /**
     * First tells a tel client that is already set that initialization finished, then registers
     * the tel listener. A tel client set after this callback gets no initFinished call from here.
     */
    @Override
    protected void onServiceConnectedOk() {
        if (mTelClient != null) {
            mTelClient.initFinished(true);
        }
        setWeCarSpeechTelServiceListener();
    }

    /**
     * Clears the singleton so that a later getInstance creates a fresh manager.
     */
    @Override
    protected void dispose() {
        sInstance = null;
    }


    /**
     * Targets for the service's commands; any of them may be null, and every forwarding method
     * below checks for that.
     */
    private TelClient mTelClient;
    private RadioClient mRadioClient;
    private CarAppClient mCarAppClient;
    private BtMusicClient mBtMusicClient;

    /**
     * Also installs mTelOperationHandler on the client so it can report phone events back to the
     * service; the argument must not be null because the handler is set on it right away.
     */
    public void setTelClient(TelClient telClient) {
        this.mTelClient = telClient;
        this.mTelClient.setTelOperationHandler(mTelOperationHandler);
    }

    public void setRadioClient(RadioClient radioClient) {
        this.mRadioClient = radioClient;
    }

    public void setCarAppClient(CarAppClient carAppClient) {
        this.mCarAppClient = carAppClient;
    }

    public void setBtMusicClient(BtMusicClient btMusicClient) {
        this.mBtMusicClient = btMusicClient;
    }

    /**
     * @desc  Function description：设置语音电话监听
     */
    private void setWeCarSpeechTelServiceListener() {
        // A new stub is built on each registration; the speech service invokes these methods over
        // binder to control the phone, radio, car info and Bluetooth music clients.
        IWeCarSpeechTelListener weCarSpeechTelListener = new IWeCarSpeechTelListener.Stub() {

            @Override
            public void answerInComingCall() throws RemoteException {
                if (mTelClient != null) {
                    LogUtils.i(TAG, "answerInComingCall");
                    mTelClient.answerInComingCall();
                } else {
                    LogUtils.e(TAG, "mTelClient is null");
                }
            }

            @Override
            public void ignoreInComingCall() throws RemoteException {
                if (mTelClient != null) {
                    LogUtils.i(TAG, "ignoreInComingCall");
                    mTelClient.ignoreInComingCall();
                } else {
                    LogUtils.e(TAG, "mTelClient is null");
                }
            }

            @Override
            public void makeCall(TelContact telContact) throws RemoteException {
                if (mTelClient != null) {
                    LogUtils.i(TAG, "call");
                    mTelClient.call(telContact);
                } else {
                    LogUtils.e(TAG, "mTelClient is null");
                }
            }

            @Override
            public void refuseInComingCall() throws RemoteException {
                if (mTelClient != null) {
                    LogUtils.i(TAG, "refuseInComingCall");
                    mTelClient.refuseInComingCall();
                } else {
                    LogUtils.e(TAG, "mTelClient is null");
                }
            }

            @Override
            public int getTelCallStatus() throws RemoteException {
                if (mTelClient != null) {
                    LogUtils.i(TAG, "getTelCallStatus");
                    return mTelClient.getTelCallStatus();
                } else {
                    LogUtils.e(TAG, "mTelClient is null");
                }
                // Without a tel client, the status reported to the service is the end-call
                // constant.
                return TelConstant.TEL_STATUS_END_CALL;
            }

            @Override
            public boolean openCloseTel(boolean bOpen) throws RemoteException {
                if (mTelClient != null) {
                    LogUtils.i(TAG, "openCloseTel");
                    return mTelClient.openCloseTel(bOpen);
                } else {
                    LogUtils.e(TAG, "mTelClient is null");
                }
                // false tells the service the request was not carried out; every boolean command
                // here gives the same answer when its client is missing.
                return false;
            }

            @Override
            public boolean openCloseCarInfo(boolean bOpen) throws RemoteException {
                if (mCarAppClient != null) {
                    LogUtils.i(TAG, "openCloseCarInfo");
                    return mCarAppClient.openCloseCarInfo(bOpen);
                } else {
                    LogUtils.e(TAG, "mCarAppClient is null");
                }
                return false;
            }

            @Override
            public boolean openAMChannel(String channel) throws RemoteException {
                if (mRadioClient != null) {
                    LogUtils.i(TAG, "openAMChannel");
                    return mRadioClient.openAMChannel(channel);
                } else {
                    LogUtils.e(TAG, "mRadioClient is null");
                }
                return false;
            }

            @Override
            public boolean openChannel(String radioType, String channel) throws RemoteException {
                if (mRadioClient != null) {
                    LogUtils.i(TAG, "openChannel");
                    return mRadioClient.openChannel(radioType, channel);
                } else {
                    LogUtils.e(TAG, "mRadioClient is null");
                }
                return false;
            }

            @Override
            public boolean openCloseRadio(boolean bOpen) throws RemoteException {
                if (mRadioClient != null) {
                    LogUtils.i(TAG, "openCloseRadio");
                    return mRadioClient.openCloseRadio(bOpen);
                } else {
                    LogUtils.e(TAG, "mRadioClient is null");
                }
                return false;
            }

            @Override
            public boolean openFMChannel(String channel) throws RemoteException {
                if (mRadioClient != null) {
                    LogUtils.i(TAG, "openFMChannel");
                    return mRadioClient.openFMChannel(channel);
                } else {
                    LogUtils.e(TAG, "mRadioClient is null");
                }
                return false;
            }

            @Override
            public boolean closeBtMusic(boolean bOpen) throws RemoteException {
                if (mBtMusicClient != null) {
                    LogUtils.i(TAG, "closeBtMusic");
                    return mBtMusicClient.closeBtMusic(bOpen);
                } else {
                    LogUtils.e(TAG, "mBtMusicClient is null");
                }
                return false;
            }

            @Override
            public void interceptInComingCall() throws RemoteException {
                if (mTelClient != null) {
                    LogUtils.i(TAG, "interceptInComingCall");
                    mTelClient.interceptInComingCall();
                } else {
                    LogUtils.e(TAG, "mTelClient is null");
                }
            }
        };

         // Registration is skipped when there is no service interface, and a failed remote call is
         // only logged, so the service is then left without this listener.
         if (getWeCarSpeechAccessInterface() != null) {
            try {
                getWeCarSpeechAccessInterface().setWeCarSpeechTelListener(weCarSpeechTelListener);
                LogUtils.i(TAG, "setWeCarSpeechTelListener OK");
            } catch (Exception e) {
                LogUtils.e(TAG, "setWeCarSpeechTelListener error", e);
            }
        }
    }

    /**
     * Handler given to the tel client; it relays the client's contact list, incoming-call details
     * and call-status changes to the speech service. It is a field initializer, so it already
     * exists when setTelClient is called.
     */
    private TelOperationHandler mTelOperationHandler = new TelOperationHandler() {
        @Override
        public boolean uploadTelContacts(ArrayList<TelContact> list) {
            if (getWeCarSpeechAccessInterface() != null) {
                try {
                    LogUtils.i(TAG, "uploadTelContacts");
                    // The service's own result is returned; false is returned instead when the
                    // remote call throws or there is no service interface.
                    return getWeCarSpeechAccessInterface().uploadTelContacts(list);
                } catch (Exception e) {
                    LogUtils.e(TAG, "uploadTelContacts error", e);
                }
                return false;
            } else {
                LogUtils.e(TAG, "getWeCarSpeechAccessInterface() is null");
            }
            return false;
        }

        @Override
        public void notifyInComingCall(String telNumber, String telName) {
            if (getWeCarSpeechAccessInterface() != null) {
                try {
                    getWeCarSpeechAccessInterface().notifyInComingCall(telNumber, telName);
                    LogUtils.i(TAG, "notifyInComingCall ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "notifyInComingCall error", e);
                }
            } else {
                LogUtils.e(TAG, "getWeCarSpeechAccessInterface() is null");
            }
        }

        @Override
        public void notifyTelCallStatus(int status) {
            // As with notifyInComingCall, a missing interface or a remote failure is only logged,
            // and the tel client gets no signal that the status did not reach the service.
            if (getWeCarSpeechAccessInterface() != null) {
                try {
                    getWeCarSpeechAccessInterface().notifyTelCallStatus(status);
                    LogUtils.i(TAG, "notifyTelCallStatus ok");
                } catch (Exception e) {
                    LogUtils.e(TAG, "notifyTelCallStatus error", e);
                }
            } else {
                LogUtils.e(TAG, "getWeCarSpeechAccessInterface() is null");
            }
        }
    };
}
