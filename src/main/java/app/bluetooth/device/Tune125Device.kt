/*
 * Headset model whose name, firmware version and image are fixed; only the address differs per
 * instance.
 */
package app.bluetooth.device

import com.jbl.tune.update.R

class Tune125Device(override val address: String) : HeadsetDevice {
    override val name: String = "JBL TUNE125BT"
    override val firmwareVersion: String = "0.0.1188.0"
    override val imageResId: Int = R.drawable.device_t125_large

}
