// Stand-in for the vendor DFU SDK's transfer settings (com.realsil.sdk.dfu.model.DfuConfig), which is
// on no registry. Only the fields the app sets.
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    /**
     * Set to 1 by the app; its meaning is not known and the stand-in does not read it.
     */
    public int e;
    /**
     * Bytes sent to the headset per packet.
     */
    public int u;
}
