/**
 * Sends no SMS: every message is answered "not sent" through the failure action.
 */
public final class SmsSender {
    public static void send(String text, String address, MenuItem ok, MenuItem fail) {
        // ok is never fired. With a null fail, the caller gets no answer at all.
        if (fail != null) {
            fail.fireAction();
        }
    }
}
