package com.tencent.libwecaropensdk.speech.tel;

import com.tencent.libwecaropensdk.base.BaseClient;

/**
 * Phone control. The four incoming-call actions succeed only while a call is ringing and not yet
 * answered. Events and contact uploads arrive through the handler set with setTelOperationHandler.
 */
public interface TelClient extends BaseClient {

    /**
     * 电话操作的回调接口
     *
     * @param telOperationHandler
     */
    void setTelOperationHandler(TelOperationHandler telOperationHandler);

    /**
     * 打电话
     *
     * @param contact 联系人对象
     * @return true：成功，false：失败
     */
    boolean call(TelContact contact);

    /**
     * 接通来电，有来电未接通状态时调用成功
     *
     * @return true：成功，false：失败
     */
    boolean answerInComingCall();

    /**
     * 拒接来电，有来电未接通状态时调用成功
     *
     * @return true：成功，false：失败
     */
    boolean refuseInComingCall();

    /**
     * 忽略来电，有来电未接通状态时调用成功
     *
     * @return true：成功，false：失败
     */
    boolean ignoreInComingCall();

    /**
     * 拦截来电，有来电未接通状态时调用成功
     *
     * @return true：成功，false：失败
     */
    boolean interceptInComingCall();

    /**
     * 查询当前通话状态
     *
     * @return 参见 {@link com.tencent.libwecaropensdk.speech.tel.TelConstant}
     */
    int getTelCallStatus();

    /**
     * 开关电话功能
     *
     * @param bOpen true：打开，false：关闭
     * @return
     */
    boolean openCloseTel(boolean bOpen);
}
