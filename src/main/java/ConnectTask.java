/**
 * Opens the client's socket, guarded by a WatchdogTask that interrupts it after 20 s.
 */
public final class ConnectTask implements Runnable {
    public Connection client;
    private String address;

    public ConnectTask(Connection client, String address) {
        this.client = client;
        this.address = address;
    }

    public final void run() {
        client.connecting = true;
        new Thread(new WatchdogTask(this)).start();
        client.open(address);
    }
}
