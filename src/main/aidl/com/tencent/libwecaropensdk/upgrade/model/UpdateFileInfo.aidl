package com.tencent.libwecaropensdk.upgrade.model;

parcelable UpdateFileInfo;
