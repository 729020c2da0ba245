package com.tencent.libwecaropensdk.upgrade;

/**
 * Type codes 1 to 4 match the mType list in UpdateFileInfo. Result codes are 0 for success, 1 for
 * in progress and -1 for failure.
 */
public class UpgradeConstant {

    /**
     * 升级类型 "系统"
     */
    public static final int UPDATA_TYPE_SYSTEM = 1;

    /**
     * 升级类型 "车协"
     */
    public static final int UPDATA_TYPE_CARPROTOCAL = 2;

    /**
     * 升级类型 "APP"
     */
    public static final int UPDATA_TYPE_APP = 3;

    /**
     * 升级类型 "MCU"
     */
    public static final int UPDATA_TYPE_MCU = 4;

    /**
     * 升级结果 "成功"
     */
    public static final int UPDATA_RESULT_SUCCESS = 0;

    /**
     * 升级结果 "升级中"
     */
    public static final int UPDATA_RESULT_DOING = 1;

    /**
     * 升级结果 "失败"
     */
    public static final int UPDATA_RESULT_FAIL = -1;

}
