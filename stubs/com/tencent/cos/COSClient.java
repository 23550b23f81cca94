// Stands in for the Tencent COS (cloud object storage) SDK, which is not served here.
// It "uploads" a file by copying it into the app's own storage, under
// <filesDir>/cos/<bucket>/<cosPath>, and gives back the stored file's file:// URL.
package com.tencent.cos;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class COSClient {

    private final File bucketDir;

    public COSClient(Context context, String bucket) {
        this.bucketDir = new File(new File(context.getFilesDir(), "cos"), bucket);
    }

    /**
     * Copies the file at srcPath to cosPath inside the bucket, creating the parent folders.
     *
     * @return the stored file's URL (file://...)
     */
    public String putObject(String cosPath, String srcPath) throws IOException {
        File src = new File(srcPath);
        File dest = new File(bucketDir, cosPath);
        File parent = dest.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return Uri.fromFile(dest).toString();
    }
}
