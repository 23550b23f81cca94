/*
 * Checks the Bluetooth printer chooser. With no paired devices it shows an empty list and the
 * empty view; with one bonded device, a fresh launch lists its name and address. Tapping the row
 * stores the address under "blueDeviceAddress", toasts and finishes the screen.
 */
package com.dradatia.peisong;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatia.peisong.activity.ChoseBlueNewDeviceAty;
import com.dradatia.peisong.utils.RogerSPUtils;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the receipt printer among the paired Bluetooth devices. */
public class PrinterChoiceTest extends AppTestSupport {

    @Test
    public void listsPairedDevicesAndStoresTheChosenAddress() {
        // The connect permission and an enabled adapter are set up before the first launch.
        shadowOf((Application) app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        shadowOf(ba).setEnabled(true);
        ChoseBlueNewDeviceAty aty = launch(ChoseBlueNewDeviceAty.class, null);
        ListView list = (ListView) aty.findViewById(R.id.device_list);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, aty.findViewById(R.id.device_empty).getVisibility());

        BluetoothDevice dev = ba.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(dev).setName("WPX-58");
        shadowOf(ba).setBondedDevices(Collections.singleton(dev));
        // A fresh instance is launched to see the newly bonded device; the first one stays empty.
        aty = launch(ChoseBlueNewDeviceAty.class, null);
        list = (ListView) aty.findViewById(R.id.device_list);
        assertEquals(View.GONE, aty.findViewById(R.id.device_empty).getVisibility());
        // getView builds row 0 directly from the adapter, without laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("WPX-58", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("00:11:22:33:44:55", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        list.performItemClick(row, 0, 0);
        assertEquals("00:11:22:33:44:55", RogerSPUtils.get(app, "blueDeviceAddress", ""));
        assertEquals("已选择打印机", toast());
        assertTrue(aty.isFinishing());
    }
}
