/**
 * Opens the connection's socket, guarded by a WatchdogTask that interrupts it after 20 s.
 */
public final class ConnectTask implements Runnable {
    public Connection connection;
    private String address;

    public ConnectTask(Connection connection, String address) {
        this.connection = connection;
        this.address = address;
    }

    public final void run() {
        connection.connecting = true;
        // The watchdog starts before open, so a blocking Connector.open also falls under the 20 s
        // limit.
        new Thread(new WatchdogTask(this)).start();
        connection.open(address);
    }
}
