/*
 * Describes a supported headset model by name, Bluetooth address, firmware version string and
 * drawable resource.
 */
package app.bluetooth.device

interface HeadsetDevice {
    val name: String
    val address: String
    val firmwareVersion: String
    val imageResId: Int
}
