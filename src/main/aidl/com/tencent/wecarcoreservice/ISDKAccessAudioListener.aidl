package com.tencent.wecarcoreservice;

interface ISDKAccessAudioListener {
    void playFm();
    void stopFm();
    void startA2dp();
    void stopA2dp();
    void audioMute(boolean mute);
    boolean isAudioMute();
    int[] getAudioChannel();
    void setAudioChannelVolume(int audioChannel, int volume);
    int getAudioChannelVolume(int audioChannel);
    int getMaxAudioVolume();
    void mixChannel(int current, int target);
    void switchToChannel(int audioChannel);
    void requestSpeechTTS();
    void abandonSpeechTTS();
    void requestAudioRecording();
    void abandonAudioRecording();
    void playNextMedia();
    void playPrevMedia();
    void setIFlyTekMicGain(int value);
    int getIFlyTekMicGain();
    void switchIFlyTekRecordMode(int mode);
    int getIFlyTekRecordMode();
}
