/*
 * Stand-in for the Umeng push SDK's IUmengCallback (the served SDK needs the maker's app key and
 * servers, so it cannot run here): the result of switching push delivery on or off.
 */
package com.umeng.message;

public interface IUmengCallback {

    void onSuccess();

    void onFailure(String s, String s1);
}
