/*
 * Same fixed-value model as the other device; its name must match the string BluetoothHolder
 * compares against.
 */
package app.bluetooth.device

import com.jbl.tune.update.R

class Tune215Device(override val address: String) : HeadsetDevice {
    override val name: String = "JBL TUNE215BT"
    override val firmwareVersion: String = "0.0.1183.0"
    override val imageResId: Int = R.drawable.device_t215_large
}
