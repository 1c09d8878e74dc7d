// Stand-in for the vendor DFU SDK's connect parameters (sdk.dfu.connection.ConnectParams), which is
// on no registry.
package sdk.dfu.connection;

public class ConnectParams {
    public String address;

    @Override
    public String toString() {
        return "ConnectParams{address=" + address + "}";
    }
}
