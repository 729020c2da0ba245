package com.tencent.libwecaropensdk.audio;

/**
 * audio事件监听接口
 */
public interface AudioOperationHandler {
    /**
     * audio事件回调
     * @param event  {@link AudioConstant#EVENT_REQUEST_FOCUS} and {@link AudioConstant#EVENT_ABANDON_FOCUS}.
     * @param type   音频通道定义@see {@link AudioConstant}.
     */
    void onAudioEventChange(int event, int type);

    /**
     * 音量变化回调
     * @param channel 音频通道定义@see {@link AudioConstant}.
     * @param volume  音量值
     */
    void onVolumeChanged(int channel,int volume);
}
