/*
 * Uploads one local file to cloud storage through BizService's client. On success it posts the
 * returned URL as a plain String on the default EventBus, so subscribers to String events receive
 * it; on failure nothing is posted.
 */
package com.dradatia.peisong.upload;

import android.util.Log;

import com.tencent.cos.COSClient;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传文件：成功后把文件地址（String）发到 EventBus 默认总线，失败只记日志
 */
public class PutObjectSample {

    private static final String TAG = "PutObjectSample";

    /**
     * Uploads localPath to cosPath. Blocking, so call it off the main thread.
     */
    public static void putObjectForSamllFile(BizService bizService, String cosPath, String localPath) {
        // A null service, or one whose init has not run, has no client, and the upload is skipped
        // with only a log line.
        COSClient client = bizService == null ? null : bizService.cosClient;
        if (client == null) {
            Log.e(TAG, "upload failed: BizService not initialised");
            return;
        }
        String url;
        try {
            url = client.putObject(cosPath, localPath);
        } catch (Exception e) {
            Log.e(TAG, "upload failed: " + cosPath + " <- " + localPath, e);
            return;
        }
        Log.d(TAG, "upload success: " + url);
        EventBus.getDefault().post(url);
    }
}
