package com.tencent.wecarspeech;

import com.tencent.libwecaropensdk.speech.tel.TelContact;
import com.tencent.wecarspeech.IWeCarSpeechTelListener;

interface IWeCarSpeechAccessInterface {
    void setWeCarSpeechTelListener(IWeCarSpeechTelListener listener);
    boolean uploadTelContacts(in List<TelContact> telContacts);
    void notifyInComingCall(String telNumber, String telName);
    void notifyTelCallStatus(int callState);
}
