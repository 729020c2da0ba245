package com.tencent.wecarspeech;

import com.tencent.libwecaropensdk.speech.tel.TelContact;

interface IWeCarSpeechTelListener {
    void makeCall(in TelContact telContact);
    void answerInComingCall();
    void refuseInComingCall();
    void ignoreInComingCall();
    void interceptInComingCall();
    int getTelCallStatus();
    boolean openCloseTel(boolean bOpen);
    boolean openCloseRadio(boolean bOpen);
    boolean openFMChannel(String channel);
    boolean openAMChannel(String channel);
    boolean openChannel(String radioType, String channel);
    boolean openCloseCarInfo(boolean bOpen);
    boolean closeBtMusic(boolean bOpen);
}
