package com.tencent.libwecaropensdk.storage;

import com.tencent.libwecaropensdk.base.BaseClient;

import java.util.ArrayList;

/**
 * 获取储存的相关信息
 */
public interface StorageClient extends BaseClient {

    /**
     * 设置客户端回调
     */
    void setStorageOperationHandler(StorageOperationHandler handler);

    /**
     * 获取内部存储卡路径
     *
     * @return
     */
    String getInteralSDCardPath();

    /**
     * 获取外部存储器1路径
     *
     * @return
     */
    String getExternalSD1Paths();

    /**
     * 获取外部存储器2路径
     *
     * @return
     */
    String getExternalSD2Paths();

    /**
     * USB Storage是否被挂载
     *
     * @return
     */
    boolean isUSBStorageMounted();

    /**
     * 获取挂载的所有USB路径
     *
     * @return null, 或ArrayList<String>
     */
    ArrayList<String> getMountedUSBPaths();
}
