/*
 * No-op progress hooks that ConnectionManager calls in declared order for each progress event, so
 * subclasses override only the ones they need.
 */
package dfu.controller;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.Throughput;

/**
 * Receives firmware upgrade progress.
 */
public abstract class DfuProgressListener {

    public void onProgress(int progress, int multipleImageCount) {

    }

    public void onThroughput(int rate, Throughput throughput) {

    }

    public void onProgressInfo(DfuProgressInfo progressInfo) {

    }
}
