// Stand-in for the vendor DFU SDK's helper base (sdk.dfu.connection.BaseDfuHelper), which is on no
// registry: tells the registered StateCallbacks of each change.
package sdk.dfu.connection;

import com.realsil.sdk.dfu.model.DfuProgressInfo;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseDfuHelper {

    /**
     * Receives helper states: 527 when the headset is connected and its device info is read,
     * 4098 when the link is gone; and the progress of an update.
     */
    public abstract static class StateCallback {
        public void onStateChanged(int state) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }
    }

    public final CopyOnWriteArrayList<StateCallback> stateCallbacks = new CopyOnWriteArrayList<>();

    public void addStateCallback(StateCallback callback) {
        stateCallbacks.addIfAbsent(callback);
    }

    public void updateState(int state) {
        for (StateCallback callback : stateCallbacks) {
            callback.onStateChanged(state);
        }
    }

    public void reportProgress(DfuProgressInfo progressInfo) {
        for (StateCallback callback : stateCallbacks) {
            callback.onProgressChanged(progressInfo);
        }
    }
}
