/*
 * Stand-in for the Umeng push SDK's UMessage (the served SDK needs the maker's app key and
 * servers, so it cannot run here): a push message carrying its custom text.
 */
package com.umeng.message.entity;

public class UMessage {

    /** The message's custom payload text. */
    public String custom;

    public UMessage(String custom) {
        this.custom = custom;
    }
}
