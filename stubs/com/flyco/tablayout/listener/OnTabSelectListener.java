/*
 * Stand-in for the FlycoTabLayout library's tab listener (not served here): the callbacks a tab
 * host implements.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /** A tab other than the current one was selected. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
