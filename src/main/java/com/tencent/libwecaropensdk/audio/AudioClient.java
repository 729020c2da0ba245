package com.tencent.libwecaropensdk.audio;

import com.tencent.libwecaropensdk.base.BaseClient;

/**
 * Volume calls take AudioConstant.AUDIO_CHANNEL_* values as type. switchIFlyTekRecordMode takes
 * FUNC_MODE_* values. Volumes and mute state are plain ints and booleans, and this interface sets
 * no range on them beyond getMaxAudioVolume.
 */
public interface AudioClient extends BaseClient {
    /**
     * 注册音频控制回调
     * @param handler     audio中控板事件处理接口
     */
    void setAudioOperationHandler(AudioOperationHandler handler);
    /**
     * 开启FM通道音频流
     */
    void playFm();
    /**
     * 停止FM通道音频流
     */
    void stopFm();
    /**
     * 开启蓝牙音乐通道音频流
     */
    void startA2dp();
    /**
     * 停止蓝牙音乐通道音频流
     */
    void stopA2dp();
    /**
     * 设置全局静音
     * @param activate true /false  激活/去激活 全局静音
     */
    void audioMute(boolean activate);
    /**
     * 获取全局静音状态
     * @return true/false  静音/未静音
     */
    boolean isAudioMute();
    /**
     * 获取全局可控制的音频通道数组信息
     * @return 音频通道数组
     */
    int[] getAudioChannel();
    /**
     * 设置全局/通道音量
     * @param type  音频通道定义@AudioConstant
     * @param volume 音量值
     */
    void setAudioChannelVolume(int type,int volume);
    /**
     * 获取全局/通道音量
     * @param type 音频通道定义@AudioConstant
     * @return 音量值
     */
    int getAudioChannelVolume(int type);
    /**
     * 获取全局/通道最大音量值
     * @return 音量值
     */
    int getMaxAudioVolume();
    /**
     * 申请TTS焦点
     */
    void requestSpeechTTS();
    /**
     * 释放TTS焦点
     */
    void abandonSpeechTTS();
    /**
     * 切换录音模式
     * @param mode 在AudioConstant里边有定义
     */
    void switchIFlyTekRecordMode(int mode);
    /**
     * 设置IFlyTek录音增益
     */
    void setIFlyTekMicGain(int gain);
    /**
     * 获取IFlyTek录音模式
     */
    int getIFlyTekRecordMode();
    /**
     * 获取IFlyTek录音Gain
     */
    int getIFlyTekMicGain();
}
