/*
 * Stand-in for the WPX Bluetooth printer SDK's printer (a receipt printer is a device not present
 * here): writes each print to the log under the tag WPXMain.TAG, in print order.
 */
package com.wpx;

import android.graphics.Bitmap;
import android.util.Log;

class LogBluetoothPrint implements IBluetoothPrint {

    @Override
    public void printText(String text) {
        printText(text, null);
    }

    @Override
    public void printText(String text, Describe describe) {
        Log.i(WPXMain.TAG, "text " + text + describe(describe));
    }

    @Override
    public void printBitmap(Bitmap bitmap, Describe describe) {
        String size = bitmap == null ? "null" : bitmap.getWidth() + "x" + bitmap.getHeight();
        Log.i(WPXMain.TAG, "bitmap " + size + describe(describe));
    }

    private static String describe(Describe describe) {
        if (describe == null) {
            return "";
        }
        return " (size=" + describe.textSize + ", bold=" + describe.blod
                + ", gravity=" + describe.gravity + ")";
    }
}
