/*
 * Lets the user pick a printer from the Bluetooth devices already paired with the phone. initView
 * fills mDevices once from getBondedDevices and shows it through a two-line SimpleAdapter with an
 * empty view. A tap stores the chosen address under the blueDeviceAddress preference key through
 * RogerSPUtils, then closes the screen. The list is not refreshed while the screen stays open.
 */
package com.dradatia.peisong.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dradatia.peisong.R;
import com.dradatia.peisong.base.BaseActivity;
import com.dradatia.peisong.utils.RogerSPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择打印机：列出已配对的蓝牙设备，点选后保存其地址（blueDeviceAddress）
 */
public class ChoseBlueNewDeviceAty extends BaseActivity {

    /**
     * These keys are shared by getBondedDevices, the SimpleAdapter's from-array and the click
     * handler, so changing one without the others breaks the rows or the saved address.
     */
    private static final String KEY_NAME = "name";
    private static final String KEY_ADDRESS = "address";

    /**
     * Backs the adapter directly, so the click position indexes the same rows the list shows.
     */
    private final List<Map<String, String>> mDevices = new ArrayList<>();

    @Override
    public int setLayoutResourceId() {
        return R.layout.activity_chose_blue_device;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleBar("选择打印机");

        mDevices.addAll(getBondedDevices());
        ListView listView = (ListView) findViewById(R.id.device_list);
        listView.setEmptyView(findViewById(R.id.device_empty));
        listView.setAdapter(new SimpleAdapter(mContext, mDevices, android.R.layout.simple_list_item_2,
                new String[]{KEY_NAME, KEY_ADDRESS}, new int[]{android.R.id.text1, android.R.id.text2}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RogerSPUtils.put(mContext, "blueDeviceAddress", mDevices.get(position).get(KEY_ADDRESS));
                showToast("已选择打印机");
                finish();
            }
        });
    }

    /**
     * No adapter, Bluetooth off, or no permission (Android 12+) all give an empty list.
     */
    private List<Map<String, String>> getBondedDevices() {
        List<Map<String, String>> list = new ArrayList<>();
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null || !adapter.isEnabled()) {
                return list;
            }
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded == null) {
                return list;
            }
            for (BluetoothDevice device : bonded) {
                Map<String, String> map = new HashMap<>();
                String name = device.getName();
                // A null or empty name shows as 未知设备, so every row has a visible first line; the
                // address is stored as returned.
                map.put(KEY_NAME, name == null || name.isEmpty() ? "未知设备" : name);
                map.put(KEY_ADDRESS, device.getAddress());
                list.add(map);
            }
        } catch (SecurityException e) {
            // A SecurityException partway through the loop also discards rows already built, so
            // the caller gets either every bonded device or none.
            list.clear();
        }
        return list;
    }
}
