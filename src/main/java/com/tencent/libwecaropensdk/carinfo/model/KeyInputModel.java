/*
 * Parcelable carrying one key report from the car: which key and what kind of action, both as
 * ints. Steering-wheel keys use codes 1 to 11, physical panel keys 101 to 113, and -1 marks an
 * invalid key. writeToParcel writes the key code and then the event, and the parcel constructor
 * reads them in that order; if one side changed order, a key code would be read as an action.
 */
package com.tencent.libwecaropensdk.carinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyInputModel implements Parcelable {

    public static final int KEY_CODE_INVALID = -1;

    /**
     * car Wheel key code
     */
    public static final int KEY_CODE_WHEEL_VOLDEC = 1;
    public static final int KEY_CODE_WHEEL_VOLADD = 2;
    public static final int KEY_CODE_WHEEL_VOICE = 3;
    public static final int KEY_CODE_WHEEL_TEL = 4;
    public static final int KEY_CODE_WHEEL_HANGUP = 5;
    public static final int KEY_CODE_WHEEL_PREVIOUS = 6;
    public static final int KEY_CODE_WHEEL_NEXT = 7;
    public static final int KEY_CODE_WHEEL_PLAY = 8;
    public static final int KEY_CODE_WHEEL_MUTE = 9;
    public static final int KEY_CODE_WHEEL_MODE = 10;
    public static final int KEY_CODE_WHEEL_MENU = 11;


    /**
     * car physical key code
     */
    public static final int KEY_CODE_PHY_VOLADD = 101;
    public static final int KEY_CODE_PHY_VOLDEC = 102;
    public static final int KEY_CODE_PHY_MUTE = 103;
    public static final int KEY_CODE_PHY_VOICE = 104;
    public static final int KEY_CODE_PHY_POWER = 105;
    public static final int KEY_CODE_PHY_MENU = 106;
    public static final int KEY_CODE_PHY_HOME = 107;
    public static final int KEY_CODE_PHY_NEXT = 108;
    /**
     * PRE is 110 and BACK is 109, so the physical codes are not in declaration order; compare by
     * constant, not by position.
     */
    public static final int KEY_CODE_PHY_PRE = 110;
    public static final int KEY_CODE_PHY_BACK = 109;
    public static final int KEY_CODE_PHY_NAVI =  111;
    public static final int KEY_CODE_PHY_TEL =  112;
    public static final int KEY_CODE_PHY_MP3 =  113;


    /**
     * Action codes for the event field, starting at 1.
     */
    public static final int KEY_EVENT_ACTION_DOWN=1;
    public static final int KEY_EVENT_ACTION_UP=2;
    public static final int KEY_EVENT_ACTION_SINGLE_TAP=3;
    public static final int KEY_EVENT_ACTION_LONG_PRESS=4;

    /**
     * Unlike the state models, neither field has a -1 default: a new model holds 0 for both, which
     * matches no key or action constant.
     */
    private int mKeyCode;
    private int mEvent;

    public int getEvent() {
        return mEvent;
    }

    public void setEvent(int event) {
        this.mEvent = event;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public void setKeyCode(int keyCode) {
        this.mKeyCode = keyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mKeyCode);
        dest.writeInt(this.mEvent);
    }

    public KeyInputModel() {
    }

    protected KeyInputModel(Parcel in) {
        this.mKeyCode = in.readInt();
        this.mEvent = in.readInt();
    }

    public static final Parcelable.Creator<KeyInputModel> CREATOR = new Parcelable.Creator<KeyInputModel>() {
        @Override
        public KeyInputModel createFromParcel(Parcel source) {
            return new KeyInputModel(source);
        }

        @Override
        public KeyInputModel[] newArray(int size) {
            return new KeyInputModel[size];
        }
    };
}
