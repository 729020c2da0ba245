/*
 * Checks that each model writes all its fields to a Parcel and reads them back unchanged. It runs
 * under Robolectric, so real Parcel objects are available. Every test builds a model with
 * non-default values, sends it through roundTrip, and compares the getters on the copy. roundTrip
 * also checks that reading used up every byte written, so a writer and a reader that disagree on
 * their fields fail even when the compared getters match.
 */
package com.tencent.libwecaropensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;
import com.tencent.libwecaropensdk.carinfo.model.KeyInputModel;
import com.tencent.libwecaropensdk.openui.model.LauncherAppModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppInnerModel;
import com.tencent.libwecaropensdk.speech.tel.TelContact;
import com.tencent.libwecaropensdk.upgrade.model.UpdateFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every model that crosses the services comes back whole from a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class ModelParcelTest {

    /**
     * Writes the model, rewinds to position 0 so the creator reads from the start, then checks
     * that the read position reached the data size. A reader that takes fewer bytes than were
     * written stops short and fails that check. The finally block recycles the parcel whether the
     * assertion passes or throws.
     */
    private static <T extends Parcelable> T roundTrip(T model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            model.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            T copy = creator.createFromParcel(parcel);
            assertEquals("the whole parcel is read", parcel.dataSize(), parcel.dataPosition());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Each car-info model is sent through its own CREATOR with a set state, and the copy must
     * report the same constant.
     */
    @Test
    public void carInfoModelsKeepTheirState() {
        AccModel acc = new AccModel();
        acc.setState(AccModel.ACC_STATE_ON);
        assertEquals(AccModel.ACC_STATE_ON, roundTrip(acc, AccModel.CREATOR).getState());

        BackCarModel backCar = new BackCarModel();
        backCar.setState(BackCarModel.BACK_CAR_STATE_OFF);
        assertEquals(BackCarModel.BACK_CAR_STATE_OFF, roundTrip(backCar, BackCarModel.CREATOR).getState());

        BrakeStateModel brake = new BrakeStateModel();
        brake.setState(BrakeStateModel.BRAKE_STATE_DOWN);
        assertEquals(BrakeStateModel.BRAKE_STATE_DOWN, roundTrip(brake, BrakeStateModel.CREATOR).getState());

        GearModel gear = new GearModel();
        gear.setState(GearModel.GEAR_STATE_D3);
        assertEquals(GearModel.GEAR_STATE_D3, roundTrip(gear, GearModel.CREATOR).getState());

        // an unset model still reads back as "no state"
        assertEquals(AccModel.ACC_STATE_NONE, roundTrip(new AccModel(), AccModel.CREATOR).getState());

        // KeyInputModel carries two fields, so the code and the event are both checked to show
        // that each lands in its own field on the copy.
        KeyInputModel key = new KeyInputModel();
        key.setKeyCode(KeyInputModel.KEY_CODE_PHY_BACK);
        key.setEvent(KeyInputModel.KEY_EVENT_ACTION_LONG_PRESS);
        KeyInputModel keyCopy = roundTrip(key, KeyInputModel.CREATOR);
        assertEquals(KeyInputModel.KEY_CODE_PHY_BACK, keyCopy.getKeyCode());
        assertEquals(KeyInputModel.KEY_EVENT_ACTION_LONG_PRESS, keyCopy.getEvent());
    }

    /**
     * Every field gets a non-default value, so a field skipped on write would show up as null or
     * false on the copy.
     */
    @Test
    public void appModelsKeepEveryField() {
        LauncherAppModel launcherApp = new LauncherAppModel("com.example.radio", "RadioActivity",
                LauncherAppModel.CATEGORY_RADIO);
        LauncherAppModel launcherCopy = roundTrip(launcherApp, LauncherAppModel.CREATOR);
        assertEquals("com.example.radio", launcherCopy.getPkgName());
        assertEquals("RadioActivity", launcherCopy.getActivityName());
        assertEquals(LauncherAppModel.CATEGORY_RADIO, launcherCopy.getCategory());

        ThirdAppInnerModel thirdApp = new ThirdAppInnerModel();
        thirdApp.setPkgIconPath("/sdcard/tencent/opensdk/com.example.map.png");
        thirdApp.setPkgName("com.example.map");
        thirdApp.setAppName("Map");
        thirdApp.setStartAction("com.example.map.START");
        thirdApp.setEntryApp(true);
        ThirdAppInnerModel thirdCopy = roundTrip(thirdApp, ThirdAppInnerModel.CREATOR);
        assertEquals("/sdcard/tencent/opensdk/com.example.map.png", thirdCopy.getPkgIconPath());
        assertEquals("com.example.map", thirdCopy.getPkgName());
        assertEquals("Map", thirdCopy.getAppName());
        assertEquals("com.example.map.START", thirdCopy.getStartAction());
        assertTrue(thirdCopy.isEntryApp());
        // No bitmap was set on the original, and the copy has none either; only the icon path is
        // checked to carry over.
        assertNull(thirdCopy.getBitmapAppIcon());

        // Sending the model again with the entry flag false shows the flag is really carried, not
        // always read back as true.
        thirdApp.setEntryApp(false);
        assertFalse(roundTrip(thirdApp, ThirdAppInnerModel.CREATOR).isEntryApp());
    }

    /**
     * UpdateFileInfo mixes an int and a String, while TelContact holds two Strings; each copy is
     * compared field by field, and the size check in roundTrip covers field order.
     */
    @Test
    public void updateFileInfoAndTelContactKeepEveryField() {
        UpdateFileInfo info = new UpdateFileInfo();
        info.setType(4);
        info.setVersion("2.1.0");
        UpdateFileInfo infoCopy = roundTrip(info, UpdateFileInfo.CREATOR);
        assertEquals(4, infoCopy.getType());
        assertEquals("2.1.0", infoCopy.getVersion());

        TelContact contact = new TelContact();
        contact.setName("Li Lei");
        contact.setNumber("13800000000");
        TelContact contactCopy = roundTrip(contact, TelContact.CREATOR);
        assertEquals("Li Lei", contactCopy.getName());
        assertEquals("13800000000", contactCopy.getNumber());
    }
}
