/*
 * Integer codes shared by the audio interfaces and callbacks: stream types, focus events, volume
 * channels and recording modes. Each group counts from zero on its own, so one number means
 * different things across groups; 2 is FM as a stream type but the message channel as an audio
 * channel.
 */
package com.tencent.libwecaropensdk.audio;

/**
 * 中控版的流类型定义
 * 用来定义当前中控板播放何种流，目前共有 A2DP(蓝牙音乐播放) FM(收音机) BT_PHONE(蓝牙电话) 和 Ring(电话铃声)
 */
public class AudioConstant {

    /**
     * Stream type codes are separate from the AUDIO_CHANNEL codes below, even where the names
     * match.
     */
    public static final int STREAM_TYPE_BT_PHONE = 0;
    public static final int STREAM_TYPE_BT_A2DP = 1;
    public static final int STREAM_TYPE_FM = 2;
    public static final int STREAM_TYPE_RING = 3;

    /**
     * 申请音频使用权
     */
    public static final int EVENT_REQUEST_FOCUS = 1;
    /**
     * 放弃音频使用权
     */
    public static final int EVENT_ABANDON_FOCUS = 0;

    /**
     * 蓝牙电话通道
     */
    public static final int AUDIO_CHANNEL_BT_PHONE = 0;
    /**
     * 导航通道
     */
    public static final int AUDIO_CHANNEL_NAVIGATION = 1;
    /**
     * 消息播报
     */
    public static final int AUDIO_CHANNEL_MESSAGE = 2;
    /**
     * music通道
     */
    public static final int AUDIO_CHANNEL_MUSIC = 3;
    /**
     * FM通道
     */
    public static final int AUDIO_CHANNEL_FM = 4;
    /**
     * A2DP通道
     */
    public static final int AUDIO_CHANNEL_A2DP = 5;
    // 录音模式
    public static final int FUNC_MODE_PASSBY = 0;
    public static final int FUNC_MODE_NOISECLEAN = 1;
    public static final int FUNC_MODE_PHONE = 2;
    public static final int FUNC_MODE_WAKEUP = 3;
}
