package com.tencent.libwecaropensdk.base;

/**
 * Module calls are meant to be made only after initFinished(true).
 */
public interface BaseClient {

    /**
     * sdk 初始化完成之后，可以调用各个模块的功能
     * @param isOk sdk初始化结果，true=成功
     */
    void initFinished(boolean isOk);

}
