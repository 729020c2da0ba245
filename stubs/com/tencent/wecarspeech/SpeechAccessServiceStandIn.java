/*
 * Stand-in, not the real thing: the head unit's speech service belongs to another app (a host
 * program) that is not here. This one keeps the contacts, incoming calls and call states that the
 * library sends, and the tel listener that the library sets, so that a caller playing the speech
 * service can drive the phone, radio, trip computer and Bluetooth music through it.
 */
package com.tencent.wecarspeech;

import android.content.ComponentName;

import com.tencent.libwecaropensdk.speech.tel.TelContact;
import com.tencent.wecarcoreservice.StandInDevice;

import java.util.List;

public class SpeechAccessServiceStandIn extends IWeCarSpeechAccessInterface.Stub {

    public static final String ACTION = "com.tencent.wecarspeech.service.ACCESS_SERVICE";
    public static final ComponentName COMPONENT = new ComponentName(
            "com.tencent.wecarspeech", "com.tencent.wecarspeech.service.AccessService");

    public List<TelContact> contacts;
    public String inComingNumber;
    public String inComingName;
    public Integer callState;

    /** Kept behind a Proxy, so the service's calls to the head unit cross a Parcel. */
    public IWeCarSpeechTelListener telListener;

    /** Puts this service on the device as the one that answers ACTION. */
    public SpeechAccessServiceStandIn install() {
        StandInDevice.install(COMPONENT, ACTION, this);
        return this;
    }

    @Override
    public void setWeCarSpeechTelListener(IWeCarSpeechTelListener listener) {
        telListener = IWeCarSpeechTelListener.Stub.asInterface(StandInDevice.remote(listener.asBinder()));
    }

    /** Takes the contacts and answers whether it received any. */
    @Override
    public boolean uploadTelContacts(List<TelContact> telContacts) {
        contacts = telContacts;
        return !telContacts.isEmpty();
    }

    @Override
    public void notifyInComingCall(String telNumber, String telName) {
        inComingNumber = telNumber;
        inComingName = telName;
    }

    @Override
    public void notifyTelCallStatus(int state) {
        callState = state;
    }
}
