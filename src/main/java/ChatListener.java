/**
 * Receives the chat window's lines: sendLine gets the text and its recipient (null for all), and
 * chatClosed is a separate call when the window closes.
 */
public interface ChatListener {
    void chatClosed() ;
    /**
     * A null recipient sends the line to everyone.
     */
    void sendLine(String text, String recipient) ;
}
