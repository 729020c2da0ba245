/*
 * Binds an Android service named by an action string, keeps its binder interface and restores the
 * binding when it is lost. init stores the context and binds; two seconds later a keep-alive
 * thread starts and calls checkServiceState every two seconds, rebinding while the interface is
 * null. onServiceConnected wraps the binder as one of two AIDL interfaces chosen by the action,
 * then calls the subclass hook onServiceConnectedOk. onServiceDisconnected clears the interface
 * and rebinds at once or through retries on the main handler. destroy unbinds, stops the thread
 * and calls dispose, after which init may be called again.
 */
package com.tencent.libwecaropensdk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.tencent.libwecaropensdk.WeCarSDKManager;
import com.tencent.libwecaropensdk.speech.SpeechManager;
import com.tencent.libwecaropensdk.util.LogUtils;
import com.tencent.libwecaropensdk.util.ServiceUtils;
import com.tencent.wecarcoreservice.ISDKAccessInterface;
import com.tencent.wecarspeech.IWeCarSpeechAccessInterface;

/**
 * 管理不同功能的基类
 */
public abstract class BaseManager {

    /**
     * The action names the service to bind and also decides, in onServiceConnected, which
     * interface type the binder becomes.
     */
    protected BaseManager(String serviceAction) {
        mServiceAction = serviceAction;
        LogUtils.i(TAG, "sdk version:" + SDK_VERSION);
    }

    /**
     * Private so that every manager is built with a service action.
     */
    private BaseManager() {
    }

    /**
     * Uses the runtime subclass name, so each manager logs under its own class.
     */
    private final String TAG = getClass().getSimpleName();

    private static final String SDK_VERSION = "1.0.33";

    /**
     * Set by init and cleared by destroy; the rebind paths do nothing while it is null.
     */
    private Context mContext;
    private String mServiceAction;
    /**
     * Null until onServiceConnected, and again after a disconnect or destroy; the keep-alive
     * thread treats null as the signal to rebind.
     */
    private IInterface mIInterface = null;

    private boolean isDestroy = false;

    /**
     * Main-looper handler, so the delayed thread start and the rebind retries run on the main
     * thread.
     */
    protected Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * 初始化SDK
     * @param context 必传
     */
    public void init(Context context) {

        LogUtils.i(TAG, "init start");

        // A null context fails at once, before anything is started or bound.
        if (context == null) {
            throw new RuntimeException("context is null");
        }

        mContext = context;
        // Reset so that a manager destroyed earlier can be initialised again.
        isDestroy = false;

        startAndBindService();

        LogUtils.i(TAG, "init end");

        // Polling starts 2000 ms after init and then checks every 2000 ms. Only one thread runs,
        // and none starts once the manager is destroyed.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mKeepAliveThread == null && !isDestroy) {
                    mKeepAliveThread = new ServiceKeepAliveThread();
                    mKeepAliveThread.start();
                }
            }
        },2000);
    }

    /**
     * 销毁SDK 若不再使用SDK请即时调用此方法
     */
    public synchronized void destroy(){
        // Setting isDestroy stops the rebind paths in onServiceDisconnected, the delayed retry and
        // checkServiceState. A connection that was never bound cannot be unbound.
        if(mContext != null){
            isDestroy = true;
            try {
                mContext.unbindService(mServiceConnection);
            } catch (IllegalArgumentException e) {
                LogUtils.e(TAG, "destroy unbindService error", e);
            }
        }
        mContext = null;
        // Unbinding calls no onServiceDisconnected, so the interface is cleared here for a later init.
        mIInterface = null;
        if(mKeepAliveThread != null){
            mKeepAliveThread.stopThread();
            mKeepAliveThread = null;
        }
        // Runs last, after the thread is stopped, so the subclass releases its own state once no
        // rebind can follow.
        dispose();
    }

    private void startAndBindService() {
        // Skips binding while an interface is still connected.
        if (mIInterface == null) {
            Intent intent = ServiceUtils.getExplicitIntent(mContext,
                new Intent(mServiceAction));
            // A failure here is only logged; the keep-alive thread retries later because the
            // interface stays null.
            try {
                mContext.startService(intent);
                mContext.bindService(intent, mServiceConnection,
                    Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                LogUtils.e(TAG, "startAndBindService error",e);
            }
        }
    }

    /**
     * Null while disconnected, so callers must check it before casting to the interface their
     * action produces.
     */
    protected IInterface getServiceInterface() {
        return mIInterface;
    }

    /**
     * 绑定Server成功 回调
     */
    protected abstract void onServiceConnectedOk();

    protected abstract void dispose();

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i(TAG, "onServiceDisconnected ok");
            // Cleared first so the keep-alive thread also sees the lost connection.
            mIInterface = null;
            if (!isDestroy && mContext != null) {
                Intent intent = ServiceUtils.getExplicitIntent(mContext, new Intent(mServiceAction));
                LogUtils.i(TAG,"intent outer:"+intent);
                // When no explicit intent resolves, the first retry runs after 1000 ms and then
                // reposts itself every 2000 ms until one resolves or the manager is destroyed.
                if(intent == null){
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again on each run, because destroy may have happened since
                            // the post.
                            if (!isDestroy && mContext != null) {
                                Intent intent = ServiceUtils.getExplicitIntent(mContext,new Intent(mServiceAction));
                                LogUtils.i(TAG, "intent inner:" + intent);
                                if(intent == null){
                                    mMainHandler.postDelayed(this,2000);
                                    LogUtils.i(TAG, "intent is null, retry startService, bind");
                                }else{
                                    mContext.startService(intent);
                                    mContext.bindService(intent, mServiceConnection,
                                            Context.BIND_AUTO_CREATE);
                                    LogUtils.i(TAG,"mContext.startService, bind in handler");
                                }
                            }
                        }
                    },1000);
                }else{
                    mContext.startService(intent);
                    mContext.bindService(intent, mServiceConnection,
                            Context.BIND_AUTO_CREATE);
                    LogUtils.i(TAG,"mContext.startService, bind out handler");
                }
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i(TAG, "onServiceConnected");
            // Only these two actions produce an interface; any other action leaves it null, yet
            // onServiceConnectedOk still runs.
            if (mServiceAction.equals(WeCarSDKManager.SDK_ACCESS_SERVICE)) {
                mIInterface = ISDKAccessInterface.Stub.asInterface(service);
            } else if (mServiceAction.equals(SpeechManager.WECAR_SPEECH_ACCESS_SERVICE)) {
                mIInterface = IWeCarSpeechAccessInterface.Stub.asInterface(service);
            }
            // Called after the interface is set, so the subclass can use getServiceInterface
            // inside the hook.
            onServiceConnectedOk();
        }

    };

    /**
     * Cleared in destroy, so a later init creates a fresh thread.
     */
    private ServiceKeepAliveThread mKeepAliveThread = null;

    /**
     * Runs on the keep-alive thread. It rebinds only while the interface is null, the manager is
     * not destroyed and a context is set; synchronized with destroy, which clears the context.
     */
    private synchronized void checkServiceState() {
        if (mIInterface == null) {
            LogUtils.e(TAG, "checkServiceState, mIInterface is null, reconnect");
            if (!isDestroy && mContext != null) {
                Intent intent = ServiceUtils.getExplicitIntent(mContext, new Intent(mServiceAction));
                LogUtils.i(TAG, "checkServiceState intent:" + intent);
                if (intent != null) {
                    mContext.startService(intent);
                    mContext.bindService(intent, mServiceConnection,
                            Context.BIND_AUTO_CREATE);
                    LogUtils.i(TAG, "checkServiceState startService and bind 1");
                } else {
                    // With no explicit intent, the plain action intent is tried; any exception is
                    // logged and the next poll tries again.
                    try {
                        mContext.startService(new Intent(mServiceAction));
                        mContext.bindService(new Intent(mServiceAction), mServiceConnection,
                                Context.BIND_AUTO_CREATE);
                        LogUtils.i(TAG, "checkServiceState startService and bind 2");
                    }catch(Exception e){
                        LogUtils.i(TAG,e.toString());
                    }
                }
            }
        }
    }

    private class ServiceKeepAliveThread extends Thread{
        /**
         * Volatile so the flag that stopThread sets from another thread is seen by the loop.
         */
        public volatile boolean mIsRunning = true;
        @Override
        public void run() {

            LogUtils.d(TAG, "SDK ServiceKeepAliveThread start Success, mIsRunning = " + mIsRunning);

            try {
                // Checks first, then sleeps; because stopThread does not interrupt, the loop ends
                // only after the current sleep, and an interrupt ends it through the catch.
                while (mIsRunning) {
                    checkServiceState();
                    sleep(2000);
                }
            }catch(InterruptedException e){
                LogUtils.i(TAG,e.toString());
            }
        }

        public void stopThread(){
            mIsRunning = false;
            LogUtils.d(TAG, "stop SDK ServiceKeepAliveThread");
        }
    }

}
