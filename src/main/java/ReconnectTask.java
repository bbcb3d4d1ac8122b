/**
 * Re-establishes a dropped session on the given connection. Each pass prepares the game state,
 * disconnects, waits five seconds, reconnects, logs in with the saved account and password and
 * waits up to 10000 ms. It then selects the saved character and waits 5000 ms. It repeats while
 * Connection.reconnecting stays set and the world screen is not current.
 */
public final class ReconnectTask implements Runnable {
   private Connection connection;

   static {
      NHQuyet.regClass(14);
      _cinitclone();
   }

   public static void _cinitclone() {
   }

   public final void run() {
      do {
         try {
            GameState.prepareReconnect();
            this.connection.disconnect();
            Thread.sleep(5000L);
            this.connection.connect(GameMidlet.IP, GameMidlet.PORT);
            GameMidlet.serverLogin = Connection.serverLogin;
            Network.getInstance().login(LoginScreen.account, LoginScreen.password, "1.8.8");
            Connection.waitFor(10000L);
            // Character selection is sent only after the login wait, reusing the name chosen on
            // the character screen.
            Network.getInstance().selectCharacter(CharSelectScreen.selectedName);
            Connection.waitFor(5000L);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      } while (Connection.reconnecting && GameState.currentScreen != World.instance);

   }

   public ReconnectTask(Connection connection) {
      this.connection = connection;
   }

   public static void _clears() {
   }
}
