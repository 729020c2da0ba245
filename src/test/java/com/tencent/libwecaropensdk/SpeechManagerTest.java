/*
 * Drives SpeechManager against a speech service object that is installed before each test, in both
 * directions. Calls the app makes through its TelOperationHandler land in the service's fields,
 * and calls the service makes on its registered listener reach SpeechApp and return its answers.
 * connect runs init and then idles the main looper for 200 ms, after which the connection and
 * initFinished are expected. tearDown destroys the manager the test used, so the next test's
 * getInstance builds a new one.
 */
package com.tencent.libwecaropensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.tencent.libwecaropensdk.speech.SpeechManager;
import com.tencent.libwecaropensdk.speech.tel.TelConstant;
import com.tencent.libwecaropensdk.speech.tel.TelContact;
import com.tencent.wecarspeech.SpeechAccessServiceStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * Jobs 11 and 12: SpeechManager joins the app's phone, radio, trip computer and Bluetooth music
 * clients to the speech service.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechManagerTest {

    /**
     * One SpeechApp serves as every client, and its calls list is what the assertions compare
     * against.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SpeechApp speechApp = new SpeechApp();
    private SpeechAccessServiceStandIn service;
    private SpeechManager manager;

    @Before
    public void setUp() {
        // The service is installed before the manager exists, so it can be resolved when init
        // binds.
        service = new SpeechAccessServiceStandIn().install();
        manager = SpeechManager.getInstance();
    }

    @After
    public void tearDown() {
        // tearDown destroys the manager even when the test already did so, as the phone test does;
        // that manager is then destroyed a second time.
        manager.destroy();
    }

    /**
     * init alone does not connect: the binding callback and the listener registration wait on the
     * main looper, and the 200 ms of idling lets both run.
     */
    private void connect() {
        manager.init(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static TelContact contact(String name, String number) {
        TelContact contact = new TelContact();
        contact.setName(name);
        contact.setNumber(number);
        return contact;
    }

    /**
     * Follows the phone path end to end. The started intent carries the service's action and
     * component, initFinished(true) arrives once, and then uploads, notifications and listener
     * calls each reach the other side.
     */
    @Test
    public void job11_phoneThroughTheSpeechService() throws Exception {
        manager.setTelClient(speechApp);
        connect();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(SpeechAccessServiceStandIn.ACTION, started.getAction());
        assertEquals(SpeechAccessServiceStandIn.COMPONENT, started.getComponent());
        assertEquals(Collections.singletonList("initFinished(true)"), speechApp.calls);

        // Two contacts reach the service in the order sent, and the second one keeps both its name
        // and its number.
        assertTrue(speechApp.telHandler.uploadTelContacts(new ArrayList<>(Arrays.asList(
                contact("Li Lei", "13800000001"), contact("Han Meimei", "13800000002")))));
        assertEquals(2, service.contacts.size());
        assertEquals("Han Meimei", service.contacts.get(1).getName());
        assertEquals("13800000002", service.contacts.get(1).getNumber());
        // Uploading an empty list returns false.
        assertFalse(speechApp.telHandler.uploadTelContacts(new ArrayList<TelContact>()));

        speechApp.telHandler.notifyInComingCall("13800000001", "Li Lei");
        assertEquals("13800000001", service.inComingNumber);
        assertEquals("Li Lei", service.inComingName);
        speechApp.telHandler.notifyTelCallStatus(TelConstant.TEL_STATUS_IN_CALL);
        assertEquals(TelConstant.TEL_STATUS_IN_CALL, (int) service.callState);
        speechApp.telHandler.notifyTelCallStatus(TelConstant.TEL_STATUS_END_CALL);
        assertEquals(TelConstant.TEL_STATUS_END_CALL, (int) service.callState);

        // Every boolean phone answer is stored first, because SpeechApp unboxes its stored value
        // and an unset answer would throw inside the listener call.
        for (String answer : Arrays.asList("call", "answerInComingCall", "refuseInComingCall",
                "ignoreInComingCall", "interceptInComingCall", "openCloseTel")) {
            speechApp.answers.put(answer, true);
        }
        speechApp.answers.put("getTelCallStatus", TelConstant.TEL_STATUS_OUTCOMING_CALL);
        // The calls list is cleared here, so it ends up holding only what the listener forwarded,
        // in order.
        speechApp.calls.clear();
        service.telListener.makeCall(contact("Han Meimei", "13800000002"));
        service.telListener.answerInComingCall();
        service.telListener.refuseInComingCall();
        service.telListener.ignoreInComingCall();
        service.telListener.interceptInComingCall();
        assertEquals(TelConstant.TEL_STATUS_OUTCOMING_CALL, service.telListener.getTelCallStatus());
        assertTrue(service.telListener.openCloseTel(true));
        // Switching the openCloseTel answer to false shows the listener returns the client's own
        // result rather than a fixed value.
        speechApp.answers.put("openCloseTel", false);
        assertFalse(service.telListener.openCloseTel(false));
        assertEquals(Arrays.asList("call(Han Meimei, 13800000002)", "answerInComingCall()",
                "refuseInComingCall()", "ignoreInComingCall()", "interceptInComingCall()",
                "getTelCallStatus()", "openCloseTel(true)", "openCloseTel(false)"), speechApp.calls);

        // The connection bound by init is captured here, so the test can check after destroy that
        // this same connection was unbound.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        manager.destroy();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));
        assertNotSame(manager, SpeechManager.getInstance());
    }

    /**
     * The radio, car-app and Bluetooth music clients are all reached through the same
     * service.telListener that serves the phone client.
     */
    @Test
    public void job12_radioTripComputerAndBtMusicThroughTheSpeechService() throws Exception {
        manager.setRadioClient(speechApp);
        manager.setCarAppClient(speechApp);
        manager.setBtMusicClient(speechApp);
        connect();

        speechApp.answers.put("openCloseRadio", true);
        speechApp.answers.put("openFMChannel", true);
        // openAMChannel is answered false, so one false result has to pass back among the true
        // ones.
        speechApp.answers.put("openAMChannel", false);
        speechApp.answers.put("openChannel", true);
        speechApp.answers.put("openCloseCarInfo", true);
        speechApp.answers.put("closeBtMusic", true);
        assertTrue(service.telListener.openCloseRadio(true));
        assertTrue(service.telListener.openFMChannel("97.4"));
        assertFalse(service.telListener.openAMChannel("639"));
        assertTrue(service.telListener.openChannel("FM", "101.7"));
        assertTrue(service.telListener.openCloseCarInfo(true));
        assertTrue(service.telListener.closeBtMusic(false));
        speechApp.answers.put("openCloseRadio", false);
        speechApp.answers.put("openCloseCarInfo", false);
        assertFalse(service.telListener.openCloseRadio(false));
        assertFalse(service.telListener.openCloseCarInfo(false));
        assertEquals(Arrays.asList("openCloseRadio(true)", "openFMChannel(97.4)", "openAMChannel(639)",
                "openChannel(FM, 101.7)", "openCloseCarInfo(true)", "closeBtMusic(false)",
                "openCloseRadio(false)", "openCloseCarInfo(false)"), speechApp.calls);
    }

    /**
     * With no client set, the listener answers fixed values: false from every boolean method and
     * TEL_STATUS_END_CALL as the call status, while makeCall and answerInComingCall return without
     * error.
     */
    @Test
    public void withNoClientTheListenerAnswersItsFallbacks() throws Exception {
        connect();
        service.telListener.makeCall(contact("Li Lei", "13800000001"));
        service.telListener.answerInComingCall();
        assertEquals(TelConstant.TEL_STATUS_END_CALL, service.telListener.getTelCallStatus());
        assertFalse(service.telListener.openCloseTel(true));
        assertFalse(service.telListener.openCloseRadio(true));
        assertFalse(service.telListener.openFMChannel("97.4"));
        assertFalse(service.telListener.openAMChannel("639"));
        assertFalse(service.telListener.openChannel("AM", "639"));
        assertFalse(service.telListener.openCloseCarInfo(true));
        assertFalse(service.telListener.closeBtMusic(true));
    }

    /**
     * Before the main looper runs, the manager has no service yet. The upload returns false, and
     * the two notifications reach nothing. Idling afterwards does not replay them, so all three
     * service fields stay null.
     */
    @Test
    public void beforeTheServiceIsBoundTheHandlersCallsAreDropped() {
        manager.setTelClient(speechApp);
        manager.init(app);
        // the connection waits on the main looper, which has not run yet
        assertFalse(speechApp.telHandler.uploadTelContacts(new ArrayList<>(Collections.singletonList(
                contact("Li Lei", "13800000001")))));
        speechApp.telHandler.notifyInComingCall("13800000001", "Li Lei");
        speechApp.telHandler.notifyTelCallStatus(TelConstant.TEL_STATUS_INCOMING_CALL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(service.contacts);
        assertNull(service.inComingNumber);
        assertNull(service.callState);
    }
}
