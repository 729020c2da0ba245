/*
 * Plays the head-unit app in the speech tests. One object implements the phone, radio, car-app and
 * Bluetooth music clients. It keeps the TelOperationHandler it is given, so tests can push phone
 * events toward the service. Every other call goes through answer, which records it and returns
 * the result the test stored.
 */
package com.tencent.libwecaropensdk;

import com.tencent.libwecaropensdk.speech.a2dp.BtMusicClient;
import com.tencent.libwecaropensdk.speech.carapp.CarAppClient;
import com.tencent.libwecaropensdk.speech.radio.RadioClient;
import com.tencent.libwecaropensdk.speech.tel.TelClient;
import com.tencent.libwecaropensdk.speech.tel.TelContact;
import com.tencent.libwecaropensdk.speech.tel.TelOperationHandler;

/**
 * A head-unit app that implements every client of SpeechManager.
 */
class SpeechApp extends RecordingClient implements TelClient, RadioClient, CarAppClient,
        BtMusicClient {

    /**
     * Stays null until the manager calls setTelOperationHandler; this is the only handler this
     * class receives.
     */
    TelOperationHandler telHandler;

    @Override public void setTelOperationHandler(TelOperationHandler handler) { telHandler = handler; }
    /**
     * The contact's name and number are recorded as two separate arguments, so the log reads
     * call(name, number) rather than the object's default text.
     */
    @Override public boolean call(TelContact contact) { return answer("call", contact.getName(), contact.getNumber()); }
    @Override public boolean answerInComingCall() { return answer("answerInComingCall"); }
    @Override public boolean refuseInComingCall() { return answer("refuseInComingCall"); }
    @Override public boolean ignoreInComingCall() { return answer("ignoreInComingCall"); }
    @Override public boolean interceptInComingCall() { return answer("interceptInComingCall"); }
    /**
     * This int getter and every boolean method here unbox their stored answer, so an answer must
     * be stored before the service calls one, or it throws NullPointerException.
     */
    @Override public int getTelCallStatus() { return answer("getTelCallStatus"); }
    @Override public boolean openCloseTel(boolean open) { return answer("openCloseTel", open); }

    @Override public boolean openCloseRadio(boolean open) { return answer("openCloseRadio", open); }
    @Override public boolean openFMChannel(String channel) { return answer("openFMChannel", channel); }
    @Override public boolean openAMChannel(String channel) { return answer("openAMChannel", channel); }
    @Override public boolean openChannel(String type, String channel) { return answer("openChannel", type, channel); }

    @Override public boolean openCloseCarInfo(boolean open) { return answer("openCloseCarInfo", open); }

    /**
     * Records the flag exactly as it was passed, so a test can check the value the listener
     * forwarded.
     */
    @Override public boolean closeBtMusic(boolean open) { return answer("closeBtMusic", open); }
}
