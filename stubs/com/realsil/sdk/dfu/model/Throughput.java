// Stand-in for the vendor DFU SDK's speed figures (com.realsil.sdk.dfu.model.Throughput), which is
// on no registry. Speeds are worked out from the bytes the headset took and the time they took.
package com.realsil.sdk.dfu.model;

public class Throughput {
    /**
     * Average speed since the transfer started, in bytes per second.
     */
    public int g;
    /**
     * Speed of the last packet, in bytes per second.
     */
    public int h;

    private final long startNanos = System.nanoTime();
    private long lastNanos = startNanos;
    private long totalBytes;

    /**
     * Counts one packet of the given size that has just been taken.
     */
    public void add(int bytes) {
        long now = System.nanoTime();
        totalBytes += bytes;
        g = perSecond(totalBytes, now - startNanos);
        h = perSecond(bytes, now - lastNanos);
        lastNanos = now;
    }

    private static int perSecond(long bytes, long nanos) {
        return (int) Math.min(Integer.MAX_VALUE, bytes * 1_000_000_000L / Math.max(1, nanos));
    }
}
