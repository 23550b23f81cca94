/*
 * Holds one notice with title, content and creation time; createdAt is a long that MessageAdapter
 * formats as MM-dd HH:mm.
 */
package com.dradatia.peisong.bean;

import java.io.Serializable;

/**
 * 消息（公告）
 */
public class UserMessageBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private long createdAt;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
