package com.tencent.libwecaropensdk.carinfo.model;

parcelable AccModel;
