/*
 * Defines the call status codes 0 to 3 that TelClient.getTelCallStatus returns and
 * TelOperationHandler.notifyTelCallStatus receives.
 */
package com.tencent.libwecaropensdk.speech.tel;

public class TelConstant {

    /**
     * 来电状态
     */
    public static final int TEL_STATUS_INCOMING_CALL = 0;
    /**
     * 去电状态
     */
    public static final int TEL_STATUS_OUTCOMING_CALL = 1;
    /**
     * 通话中状态
     */
    public static final int TEL_STATUS_IN_CALL = 2;
    /**
     * 通话结束
     */
    public static final int TEL_STATUS_END_CALL = 3;
}
