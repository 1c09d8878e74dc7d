package dfu.controller;

/**
 * Receives connection state changes.
 */
public abstract class ConnectionListener {

    /**
     * Called with the result of checking the connected device's firmware.
     *
     * @param state result code
     */
    public void onStateChanged(int state) {

    }

    /**
     * Called after a new state has been set.
     *
     * @param state Connection State
     */
    public void onStateSet(int state) {

    }
}
