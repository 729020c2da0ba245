package com.tencent.libwecaropensdk.speech.tel;

parcelable TelContact;
