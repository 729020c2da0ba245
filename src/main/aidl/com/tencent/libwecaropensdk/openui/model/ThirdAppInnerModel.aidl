package com.tencent.libwecaropensdk.openui.model;

parcelable ThirdAppInnerModel;
