/*
 * Holds the version string and download URL of a release, as read from the server.
 */
package com.dradatia.peisong.bean;

/**
 * 版本信息：版本号与下载地址
 */
public class VersionBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
