/*
 * Stand-in for the WPX Bluetooth printer SDK's WPXMain (a receipt printer is a device not present
 * here): connecting checks the address only, and everything printed goes to the log under the
 * tag "WPXPrinter", in print order.
 */
package com.wpx;

import android.util.Log;

import java.util.regex.Pattern;

public final class WPXMain {

    static final String TAG = "WPXPrinter";

    private static final Pattern ADDRESS = Pattern.compile("^([0-9A-F]{2}:){5}[0-9A-F]{2}$");
    private static final IBluetoothPrint PRINT = new LogBluetoothPrint();

    private WPXMain() {
    }

    /** True for a well-formed Bluetooth address such as 00:11:22:AA:BB:CC. */
    public static boolean connectDevice(String address) {
        boolean ok = address != null && ADDRESS.matcher(address).matches();
        Log.i(TAG, "connect " + address + " " + (ok ? "ok" : "failed"));
        return ok;
    }

    public static IBluetoothPrint getBluetoothPrint() {
        return PRINT;
    }

    /** Logs the raw printer command bytes as hex, e.g. "command 1B 61 01". */
    public static void printCommand(byte[] command) {
        StringBuilder hex = new StringBuilder("command");
        if (command == null) {
            hex.append(" null");
        } else {
            for (byte b : command) {
                hex.append(String.format(" %02X", b & 0xFF));
            }
        }
        Log.i(TAG, hex.toString());
    }
}
