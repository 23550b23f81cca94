/*
 * Stand-in for the WPX Bluetooth printer SDK's GeneralAttributes (not served here): the ESC/POS
 * command bytes the app sends through WPXMain.printCommand.
 */
package com.wpx.util;

public final class GeneralAttributes {

    /** ESC a 1: centre the following lines. */
    public static final byte[] INSTRUCTIONS_ESC_ALIGN_CENTER = {0x1B, 0x61, 0x01};
    /** ESC a 0: left-align the following lines. */
    public static final byte[] INSTRUCTIONS_ESC_ALIGN_LEFT = {0x1B, 0x61, 0x00};
    /** GS ! 0: normal character size. */
    public static final byte[] INSTRUCTIONS_GS_CHARACTER_SIZE_DEFUALT = {0x1D, 0x21, 0x00};

    private GeneralAttributes() {
    }
}
