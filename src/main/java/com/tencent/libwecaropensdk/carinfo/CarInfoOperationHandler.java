package com.tencent.libwecaropensdk.carinfo;

import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;
import com.tencent.libwecaropensdk.carinfo.model.KeyInputModel;

/**
 * 中控版上报数据事件接口
 */
public interface CarInfoOperationHandler {

    /**
     * Key事件回调接口
     */
    void onKeyEvent(KeyInputModel keyInputModel);
    /**
     * ACC状态变化回调
     */
    void onAccStateChanged(AccModel accModel);

    /**
     * 倒车状态变化回调
     */
    void onBackCarStateChanged(BackCarModel backCarModel);

    /**
     * 刹车状态变化回调
     */
    void onBrakeStateChanged(BrakeStateModel brakeStateModel);

    /**
     * 档位变化回调
     */
    void onGearStateChanged(GearModel gearModel);

}
