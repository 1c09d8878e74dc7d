/*
 * Shows scanned Bluetooth devices in a RecyclerView as two sections, bonded devices and then
 * available ones, each under a header row. addDevice merges one scan result into its section and
 * setDevices replaces both sections; each re-sorts by signal strength, strongest first, and
 * notifies the view. getItemCount, getItemViewType and getItem share one position layout: the
 * bonded section appears only when it holds devices, and an empty available section shows a single
 * placeholder row. Taps on a device row go to the OnDeviceClickListener given at construction.
 */
package app.scanner;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import app.sdk.kit.base.bluetooth.scanner.ScannedDevice;

public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Row kinds: section headers, device rows, and the one placeholder row that follows the
     * available header when that section is empty.
     */
    private static final int VIEW_TYPE_CATEGORY = 0;
    private static final int VIEW_TYPE_DEVICE = 1;
    private static final int VIEW_TYPE_EMPTY = 2;
    public final LayoutInflater inflater;
    /**
     * Receives taps on device rows; when it is null, taps are ignored.
     */
    public OnDeviceClickListener listener;
    /**
     * Devices whose bonded flag is set; they are shown first, under their own header, only when
     * the list is not empty.
     */
    public List<ScannedDevice> bondedDevices = new ArrayList<>();
    /**
     * Devices without the bonded flag; they always appear under the available header, or as the
     * placeholder row when there are none.
     */
    public List<ScannedDevice> availableDevices = new ArrayList<>();
    /**
     * Used by getItem to load the header titles.
     */
    public Context context;

    public DeviceListAdapter(Context context, OnDeviceClickListener listener)
    {
        this.context = context;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Counts header rows plus device rows. Example: 2 bonded and 3 available devices give
     * (1+2)+(1+3) = 7 rows; no devices at all give 2, the available header and the placeholder
     * row.
     */
    @Override
    public int getItemCount()
    {
        int bondedCount = 1;
        if (bondedDevices != null) {
            bondedCount += bondedDevices.size();
        }

        // Header plus devices, or header plus the empty view
        int availableCount = 2;
        if (availableDevices != null && availableDevices.isEmpty() == false) {
            availableCount = availableDevices.size() + 1;
        }

        // Without bonded devices, the whole bonded section, header included, is left out.
        if (bondedCount == 1) {
            return availableCount;
        }

        return bondedCount + availableCount;
    }

    /**
     * Uses the same layout as getItem. Example with 2 bonded devices: position 0 is the bonded
     * header, 1 and 2 are devices and 3 is the available header; with no available devices,
     * position 4 is the last row and so the placeholder.
     */
    @Override
    public int getItemViewType(int position)
    {
        if (position == 0) {
            return VIEW_TYPE_CATEGORY;
        }

        // The available header follows the bonded header and its devices; when there are no bonded
        // devices it sits at position 0 and is caught above.
        if (bondedDevices.isEmpty() == false && position == bondedDevices.size() + 1) {
            return VIEW_TYPE_CATEGORY;
        }

        // The last row is the placeholder only when the available section is empty; otherwise it
        // is a device.
        if (position == getItemCount() - 1 && availableDevices.isEmpty()) {
            return VIEW_TYPE_EMPTY;
        }

        return VIEW_TYPE_DEVICE;
    }

    /**
     * Fills a row by its view type; the placeholder needs no data, so getItem is never called for
     * it.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_CATEGORY:
                // Both branches take the title from getItem, which picks the bonded or the
                // available title by position.
                if (position == 0) {
                    ((CategoryViewHolder) holder).titleView.setText((String) getItem(position));
                } else {
                    ((CategoryViewHolder) holder).titleView.setText((String) getItem(position));
                }

                break;

            case VIEW_TYPE_DEVICE: {
                DeviceViewHolder deviceHolder = (DeviceViewHolder) holder;

                ScannedDevice device = (ScannedDevice) getItem(position);
                BluetoothDevice bluetoothDevice = device.bluetoothDevice;

                // Stored so that the row's click handler can report this device.
                deviceHolder.device = device;

                String name = bluetoothDevice.getName();
                // A null or empty name shows the unknown device text.
                if (TextUtils.isEmpty(name)) {
                    deviceHolder.nameView.setText(R.string.unknown_device);
                } else {
                    deviceHolder.nameView.setText(name);
                }

                // The icon follows the major device class; peripheral, uncategorized and any other
                // class share the unknown icon.
                BluetoothClass btClass = bluetoothDevice.getBluetoothClass();
                switch (btClass.getMajorDeviceClass()) {
                    case BluetoothClass.Device.Major.PHONE:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_phone);
                        break;

                    case BluetoothClass.Device.Major.COMPUTER:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_computer);
                        break;

                    case BluetoothClass.Device.Major.AUDIO_VIDEO:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_av);
                        break;

                    case BluetoothClass.Device.Major.NETWORKING:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_network);
                        break;

                    case BluetoothClass.Device.Major.IMAGING:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_imaging);
                        break;

                    case BluetoothClass.Device.Major.WEARABLE:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_wear);
                        break;

                    case BluetoothClass.Device.Major.HEALTH:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_health);
                        break;

                    case BluetoothClass.Device.Major.TOY:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_toy);
                        break;

                    case BluetoothClass.Device.Major.PERIPHERAL:
                    case BluetoothClass.Device.Major.UNCATEGORIZED:
                    default:
                        deviceHolder.iconView.setImageResource(R.mipmap.device_type_unknown);
                        break;
                }

                deviceHolder.addressView.setText(bluetoothDevice.getAddress());

                // Bonded rows never show a signal icon.
                if (device.bonded) {
                    deviceHolder.rssiView.setVisibility(View.INVISIBLE);
                } else if (device.rssi != -1000) {
                    // Scale RSSI from -127..20 dBm to a 0..100 image level
                    int level = (int) ((device.rssi + 127.0f) * 100.0f / 147.0f);
                    // Example: an rssi of -60 gives (67 × 100) / 147 ≈ 45.6, which is cut to level
                    // 45.
                    deviceHolder.rssiView.setImageLevel(level);
                    deviceHolder.rssiView.setVisibility(View.VISIBLE);
                } else {
                    // Reached when rssi is -1000, which hides the icon just as for bonded rows.
                    deviceHolder.rssiView.setVisibility(View.INVISIBLE);
                }

                break;
            }

            case VIEW_TYPE_EMPTY:
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
    }

    /**
     * Inflates one of the three layouts that match the types from getItemViewType. The view is not
     * attached to the parent because RecyclerView adds it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        switch (viewType) {
        case VIEW_TYPE_CATEGORY:
            return new CategoryViewHolder(
                inflater.inflate(R.layout.rtksdk_scanner_category, parent, false));

        case VIEW_TYPE_DEVICE:
            return new DeviceViewHolder(
                inflater.inflate(R.layout.rtksdk_scanner_device, parent, false));

        case VIEW_TYPE_EMPTY:
            return new EmptyViewHolder(
                inflater.inflate(R.layout.rtksdk_scanner_empty, parent, false));

        default:
            return null;
        }
    }

    /**
     * Merges one scan result into the section chosen by its bonded flag. A device not yet in the
     * list, judged by its equals, is appended; a known device has its stored entry updated in
     * place, so the list keeps the same object. Null is ignored.
     */
    public void addDevice(ScannedDevice device)
    {
        if (device == null) {
            return;
        }

        if (device.bonded) {
            if (bondedDevices == null) {
                // The list is recreated if the public field was set to null, so merging can go on.
                bondedDevices = new ArrayList<ScannedDevice>();
            }

            if (bondedDevices.contains(device) == false) {
                bondedDevices.add(device);
                notifyDataSetChanged();
            } else {
                int index = bondedDevices.indexOf(device);
                if (index >= 0) {
                    ScannedDevice entry = bondedDevices.get(index);
                    // The signal is always updated; the rest only when the name or scan record
                    // changed. The change notice covers the new level and the re-sort below.
                    entry.rssi = device.rssi;
                    if (Objects.equals(entry.name, device.name) == false
                            || Objects.equals(entry.scanRecord, device.scanRecord) == false) {
                        entry.name = device.name;
                        entry.bluetoothDevice = device.bluetoothDevice;
                        entry.scanRecord = device.scanRecord;
                    }
                    notifyDataSetChanged();
                }
            }

            sortByRssi(bondedDevices);
        } else {
            if (availableDevices == null) {
                availableDevices = new ArrayList<ScannedDevice>();
            }

            if (availableDevices.contains(device) == false) {
                availableDevices.add(device);
                notifyDataSetChanged();
            } else {
                int index = availableDevices.indexOf(device);
                if (index >= 0) {
                    ScannedDevice entry = availableDevices.get(index);
                    entry.rssi = device.rssi;
                    if (Objects.equals(entry.name, device.name) == false
                            || Arrays.equals(entry.scanRecord, device.scanRecord) == false) {
                        entry.name = device.name;
                        entry.bluetoothDevice = device.bluetoothDevice;
                        entry.scanRecord = device.scanRecord;
                    }
                    notifyDataSetChanged();
                }
            }

            // Example: available levels -70 and -50, plus a new device at -60, end up ordered -50,
            // -60, -70.
            sortByRssi(availableDevices);
        }
    }

    /**
     * Returns the header title string for header positions and the ScannedDevice for device
     * positions. Example with 2 bonded devices: line is 3, so position 3 is the available title
     * and position 5 is available device 1 (5 - 3 - 1). Callers must not ask for the placeholder
     * row, which has no item.
     */
    public Object getItem(int position)
    {
        if (bondedDevices.isEmpty()) {
            if (position == 0) {
                return context.getString(R.string.rtksdk_scanner_subtitle_available_devices);
            } else {
                return availableDevices.get(position - 1);
            }
        } else {
            // Position of the available header: the bonded header plus one row for each bonded
            // device.
            int line = 1 + bondedDevices.size();
            if (position == 0) {
                return context.getString(R.string.rtksdk_scanner_subtitle_bonded_devices);
            } else if (position < line) {
                return bondedDevices.get(position - 1);
            } else if (position == line) {
                return context.getString(R.string.rtksdk_scanner_subtitle_available_devices);
            } else {
                return availableDevices.get(position - line - 1);
            }
        }
    }

    /**
     * Replaces both sections with the given devices, splitting them by bonded flag, dropping
     * repeats by equals, sorting each section by signal and redrawing once. The existing lists are
     * cleared and reused. Null leaves both sections empty, which shows only the available header
     * and the placeholder row.
     */
    public void setDevices(List<ScannedDevice> devices)
    {
        if (bondedDevices != null) {
            bondedDevices.clear();
        } else {
            bondedDevices = new ArrayList<ScannedDevice>();
        }

        if (availableDevices != null) {
            availableDevices.clear();
        } else {
            availableDevices = new ArrayList<ScannedDevice>();
        }

        if (devices != null) {
            for (ScannedDevice device : devices) {
                if (device.bonded) {
                    if (bondedDevices.contains(device) == false) {
                        bondedDevices.add(device);
                    }
                } else {
                    if (availableDevices.contains(device) == false) {
                        availableDevices.add(device);
                    }
                }
            }

            sortByRssi(bondedDevices);
            sortByRssi(availableDevices);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Sorts in place with the highest rssi first, since rhs minus lhs is positive when rhs is
     * stronger. Collections.sort is stable, so devices with equal signals keep their order. Null
     * or empty lists are left alone.
     */
    public final void sortByRssi(List<ScannedDevice> devices)
    {
        if (devices == null || devices.size() < 1) {
            return;
        }

        Collections.sort(devices, new Comparator<ScannedDevice>() {
            @Override
            public int compare(ScannedDevice lhs, ScannedDevice rhs)
            {
                return rhs.rssi - lhs.rssi;
            }
        });
    }

    /**
     * Callback for a tap on a device row; it receives the device that the row is bound to.
     */
    public interface OnDeviceClickListener
    {
        void onDeviceClick(ScannedDevice device);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;

        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * Holds the views of one device row and the device it is currently bound to.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView iconView;
        public TextView nameView;
        public TextView typeView;
        public ImageView rssiView;
        public TextView addressView;
        public ScannedDevice device;

        public DeviceViewHolder(View itemView)
        {
            super(itemView);

            iconView = itemView.findViewById(R.id.ivDeviceType);
            nameView = itemView.findViewById(R.id.textview_name);
            typeView = itemView.findViewById(R.id.textview_type);
            rssiView = itemView.findViewById(R.id.rssi);
            addressView = itemView.findViewById(R.id.textview_address);

            // The type view is always hidden; onBindViewHolder never fills it.
            typeView.setVisibility(View.INVISIBLE);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Taps before the first bind, or with no listener set, are dropped.
                    if (device != null && listener != null) {
                        listener.onDeviceClick(device);
                    }
                }
            });
        }
    }

    /**
     * Placeholder row; it has nothing to bind.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder
    {
        public EmptyViewHolder(View itemView)
        {
            super(itemView);
        }
    }
}
