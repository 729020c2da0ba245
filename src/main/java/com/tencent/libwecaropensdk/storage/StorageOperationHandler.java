package com.tencent.libwecaropensdk.storage;

/**
 * Registered through StorageClient.setStorageOperationHandler. isUSBStorage tells whether the
 * change concerns USB storage.
 */
public interface StorageOperationHandler {

    /**
     * Storage 状态变化
     *
     * @param status
     * @param isUSBStorage
     */
    void onStorageStatusChanged(String status, boolean isUSBStorage);
}
