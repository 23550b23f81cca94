/*
 * Stand-in for the WPX Bluetooth printer SDK's IBluetoothPrint (a receipt printer is a device not
 * present here): the printer's text and bitmap calls; WPXMain hands out one that writes to the log.
 */
package com.wpx;

import android.graphics.Bitmap;

public interface IBluetoothPrint {

    void printText(String text);

    void printText(String text, Describe describe);

    void printBitmap(Bitmap bitmap, Describe describe);

    /** How a piece of text or a bitmap is printed. */
    class Describe {

        int textSize = 1;
        boolean blod;
        byte gravity;

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public void setBlod(boolean blod) {
            this.blod = blod;
        }

        public void setGravity(byte gravity) {
            this.gravity = gravity;
        }
    }
}
