package com.dradatia.peisong.upload;

import android.content.Context;

import com.tencent.cos.COSClient;

/**
 * 云存储服务：持有上传头像用的 COSClient（单例，init 之后才可上传）
 */
public class BizService {

    /** Bucket the avatars are stored in. */
    public static final String BUCKET = "peisong";

    private static volatile BizService instance;

    /**
     * Null until init runs; PutObjectSample checks for that and skips the upload.
     */
    public COSClient cosClient;

    private BizService() {
    }

    /**
     * Double-checked locking. The field is volatile, so another thread never sees a half-built
     * instance.
     */
    public static BizService instance() {
        if (instance == null) {
            synchronized (BizService.class) {
                if (instance == null) {
                    instance = new BizService();
                }
            }
        }
        return instance;
    }

    /**
     * Sets up the client once; later calls keep the first one. Pass the application context.
     */
    public synchronized void init(Context context) {
        if (cosClient == null) {
            cosClient = new COSClient(context.getApplicationContext(), BUCKET);
        }
    }
}
