package com.tencent.libwecaropensdk.carinfo;

import com.tencent.libwecaropensdk.base.BaseClient;
import com.tencent.libwecaropensdk.carinfo.model.AccModel;
import com.tencent.libwecaropensdk.carinfo.model.BackCarModel;
import com.tencent.libwecaropensdk.carinfo.model.BrakeStateModel;
import com.tencent.libwecaropensdk.carinfo.model.GearModel;

/**
 * 中控板数据接口
 */
public interface CarInfoClient extends BaseClient {

    /**
     * 获取AccState 数据
     */
    AccModel getAccStateData();

    /**
     * 获取倒车数据
     */
    BackCarModel getBackCarStateModel();

    /**
     * 获取刹车数据
     */
    BrakeStateModel getBrakeStateModel();

    /**
     * 获取档位数据
     */
    GearModel getGearStateModel();

    /**
     * 设置Carinfo回调
     */
    void setCarInfoOperationHandler(CarInfoOperationHandler handler);
}
