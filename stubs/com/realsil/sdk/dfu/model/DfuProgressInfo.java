// Stand-in for the vendor DFU SDK's progress record (com.realsil.sdk.dfu.model.DfuProgressInfo),
// which is on no registry. Filled by DfuHelper.startOtaProcedure from what the headset took.
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    /**
     * Number of images in this update.
     */
    public int g;
    /**
     * 0-based index of the image being sent.
     */
    public int h;
    /**
     * Speeds of this transfer.
     */
    public Throughput t = new Throughput();
    public int totalBytes;
    public int sentBytes;

    /**
     * Percent of all bytes of the update that the headset has taken.
     */
    public int i() {
        return totalBytes == 0 ? 0 : (int) (100L * sentBytes / totalBytes);
    }
}
