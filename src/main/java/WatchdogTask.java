public final class WatchdogTask implements Runnable {
  private ConnectTask owner;

  public WatchdogTask(ConnectTask owner) {
    super();
    this.owner = owner;
  }

  // Interrupts the client's thread if it is still connecting after 20 seconds.
  public final void run() {
    try {
      // An interrupt ends the wait early and the check still runs.
      Thread.sleep(20000L);
    } catch (InterruptedException e) {
    }

    try {
      if (this.owner.connection.connecting) {
        Connection.getThread(this.owner.connection).interrupt();
      }
    } catch (Exception e) {
    }
  }
}
