package com.tencent.wecarcoreservice;

import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;

interface ISDKAccessCarInfoListener {
    AccModel getAccStateData();
    BackCarModel getBackCarStateModel();
    BrakeStateModel getBrakeStateModel();
    GearModel getGearStateModel();
}
