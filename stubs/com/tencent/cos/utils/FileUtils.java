// Stands in for the file helpers of the Tencent COS SDK, which is not served here.
// getFileName gives the part of a path after its last '/'.
package com.tencent.cos.utils;

public class FileUtils {

    private FileUtils() {
    }

    /** The name after the last '/', the whole path if it has none, or "" for null. */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
