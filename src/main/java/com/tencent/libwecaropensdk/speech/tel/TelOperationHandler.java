package com.tencent.libwecaropensdk.speech.tel;

import java.util.ArrayList;

/**
 * Registered through TelClient.setTelOperationHandler. callState values are the TelConstant
 * TEL_STATUS_ codes.
 */
public interface TelOperationHandler {

    /**
     * 上传车机的通讯录
     *
     * @param telContacts 联系人清单
     * @return
     */
    boolean uploadTelContacts(ArrayList<TelContact> telContacts);

    /**
     * 来电时回调
     *
     * @param telNumber 来电电话号码
     * @param telName   来电联系人名称
     */
    void notifyInComingCall(String telNumber, String telName);

    /**
     * 电话状态变化时回调
     *
     * @param callState 参见TelConstant.TEL_STATUS_xxx_xxx
     */
    void notifyTelCallStatus(int callState);
}
