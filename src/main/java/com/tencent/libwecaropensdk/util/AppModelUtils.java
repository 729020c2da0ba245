/*
 * Converts caller-supplied third-party app entries into inner models. transferThirdAppToInner
 * copies each entry's fields and calls saveBitmapToSdCard once per entry. That call writes the
 * entry's icon bitmap as a PNG under one fixed external-storage directory and returns the file
 * path. The path is then stored on the inner model. The synchronized static method keeps
 * conversions from running at the same time.
 */
package com.tencent.libwecaropensdk.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.libwecaropensdk.openui.model.ThirdAppInnerModel;
import com.tencent.libwecaropensdk.openui.model.ThirdAppModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppModelUtils {
    private static final String TAG = OpenSDKTools.BASE_TAG + AppModelUtils.class.getSimpleName();
    /**
     * Computed once, when the class loads; every icon path is built under this directory.
     */
    private static final String BASE_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/tencent/opensdk/";

    /**
     * Never returns null: a null or empty input gives an empty list.
     */
    public static synchronized List<ThirdAppInnerModel> transferThirdAppToInner(
            List<ThirdAppModel> appModels) {
        List<ThirdAppInnerModel> appInnerModels = new ArrayList<ThirdAppInnerModel>();
        if (appModels != null && !appModels.isEmpty()) {
            for (ThirdAppModel appModel : appModels) {
                ThirdAppInnerModel appInnerModel = new ThirdAppInnerModel();
                appInnerModel.setAppName(appModel.getAppName());
                appInnerModel.setPkgName(appModel.getPkgName());
                appInnerModel.setStartAction(appModel.getStartAction());
                appInnerModel.setPkgIconPath(
                        saveBitmapToSdCard(appModel.getPkgName(), appModel.getBitmapAppIcon()));
                appInnerModel.setEntryApp(appModel.isEntryApp());
                appInnerModels.add(appInnerModel);
            }
        }
        return appInnerModels;
    }

    private static String saveBitmapToSdCard(String pkgName, Bitmap bitmap) {
        // A missing or empty package name gets a random UUID, so that icon's file name differs on
        // each call.
        if (TextUtils.isEmpty(pkgName)) {
            pkgName = UUID.randomUUID().toString();
        }
        String path = BASE_PATH + pkgName + ".png";
        // With no bitmap, the would-be path is still returned even though no file is written
        // there.
        if (bitmap == null) {
            return path;
        }
        File dir = new File(BASE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(path));
            // The quality value 100 has no effect for the lossless PNG format. For example,
            // pkgName "a.b" is saved to BASE_PATH plus "a.b.png".
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            LogUtils.i(TAG, "save ok, path：" + path);
        } catch (Exception e) {
            LogUtils.e(TAG, "save error, path：" + path + "error:" + e.toString());
        } finally {
            try {
                fos.close();
            } catch (Exception e) {
                LogUtils.e(TAG, "save error, path：" + path + "error:" + e.toString());
            }
        }
        return path;
    }
}
