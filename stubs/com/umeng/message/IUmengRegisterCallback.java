/*
 * Stand-in for the Umeng push SDK's IUmengRegisterCallback (the served SDK needs the maker's app
 * key and servers, so it cannot run here): the result of registering the device for push.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
