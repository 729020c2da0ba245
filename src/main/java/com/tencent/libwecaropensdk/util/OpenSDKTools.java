/*
 * Shared constants: a log-tag prefix and a heart-beat intent action string.
 */
package com.tencent.libwecaropensdk.util;

public class OpenSDKTools {
    public static final String BASE_TAG = "_WeCarSDK_";
    public static final String ACTION_HEART_BEAT = "com.tencent.libwecaropensdk.action.HEART_BEAT";
}
