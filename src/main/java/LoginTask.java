/**
 * Logs in with a name and secret that the constructor stores in static fields. If an account is
 * already set, it shows a dialog and returns. Otherwise it shows a loading dialog captioned with
 * the name, drops and reopens the server connection, sends the login and waits. The attempt
 * repeats while Connection.reconnecting stays set and the world screen is not current.
 */
public final class LoginTask implements Runnable {
   private static String loginName;
   private static String loginSecret;

   static {
      NHQuyet.regClass(85);
      _cinitclone();
   }

   public static void _cinitclone() {
   }

   public final void run() {
      do {
         try {
            if (LoginScreen.hasAccountSet() && !LoginScreen.account.equals("")) {
               GameState.showDialog(Resources.dialogTitle, new MenuItem(Resources.menuTextA, GameState.instance, 10001, null), new MenuItem(Resources.okText, GameState.instance, 8882, null));
               return;
            } else {
               LoginScreen.startConnecting();
               String caption = (new StringBuffer()).append(new String(new char[]{'L', 'o', 'g', 'i', 'n', ':', ' '})).append(loginName).toString();
               GameState.loadingDialog.duration = 500;
               GameState.loadingDialog.setContent(caption, null, null, null);
               GameState.currentDialog = GameState.loadingDialog;
               GameState.loadingDialog.active = true;
               Connection.instance.disconnect();
               // The one-second pause separates the disconnect from the new connect.
               Thread.sleep(1000L);
               Connection.instance.connect(GameMidlet.IP, GameMidlet.PORT);
               Network.getInstance().login(loginName, loginSecret, "1.8.8");
               // Waits up to 5000 ms before the loop condition is checked again.
               Connection.waitFor(5000L);
            }
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      } while (Connection.reconnecting && GameState.currentScreen != World.instance);

   }

   /**
    * The fields are static, so a new task overwrites the credentials of any earlier one.
    */
   LoginTask(String name, String secret) {
      loginName = name;
      loginSecret = secret;
   }

   public static void _clears() {
   }
}
