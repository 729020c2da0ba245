package com.tencent.libwecaropensdk.openui.model;

parcelable LauncherAppModel;
