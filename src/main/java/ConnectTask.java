/**
 * Opens the client's socket, guarded by a WatchdogTask that interrupts it after 20 s.
 */
public final class ConnectTask implements Runnable {
    public Connection client;

    public ConnectTask(Connection client) {
        this.client = client;
    }

    public final void run() {
        client.connecting = true;
        new Thread(new WatchdogTask(this)).start();
        client.open();
    }
}
