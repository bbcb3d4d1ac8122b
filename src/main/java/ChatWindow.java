/**
 * Provides one lazily created chat input panel with a send button and a delete/close button, both
 * calling back into handle. startChat feeds a first key into the input and opens the panel only if
 * that leaves text and no dialog is open. setRecipient opens it directly under the same dialog
 * check. handle passes the text to the current listener at most once a second, or deletes one
 * character and, once the input is empty, closes the panel and notifies the listener.
 */
public final class ChatWindow implements Callback
{
    public boolean active = false;
    public InputField chatInput;
    public MenuItem primaryButton;
    public MenuItem secondaryButton;
    public MenuItem overlayButton;
    private static ChatWindow instance;
    public String recipient;
    public ChatListener listener;
    /**
     * Starts at 0 so the first send is never throttled.
     */
    private long lastSendTime = 0;

    static {
        NHQuyet.regClass(71);
        _cinitclone();
    }

    public static void _cinitclone() {
    }
    
    public static void _clears()
    {
    }

    public void startChat(int firstKey, ChatListener newListener, String recipientName)
    {
        secondaryButton.text = Resources.closeLabel;
        this.recipient = recipientName;
        // The key is applied before the check, so the panel opens only when the input now holds
        // text.
        chatInput.onKey(firstKey);
        if (!chatInput.getText().equals("") && GameState.currentDialog == null) {
            listener = newListener;
            active = true;
        }
        // Set even when the panel stays closed.
        chatInput.label = recipientName;
    }

    public void setRecipient(String recipientName) {
        secondaryButton.text = Resources.closeLabel;
        recipient = recipientName;
        if (GameState.currentDialog == null) {
            active = true;
            if (GameState.touchMode) {
                chatInput.focus();
            }
        }
        chatInput.label = recipientName;
    }

    /**
     * Created on first use; later calls return the same object, so all callers share its buttons
     * and input.
     */
    public static ChatWindow getInstance() {
        if (instance == null) {
            instance = new ChatWindow();
        }
        return instance;
    }

    protected ChatWindow()
    {
        // The ids 8000 and 8001 given to the buttons are the action ids that handle switches on.
        primaryButton = new MenuItem(Resources.sendLabel, this, 8000, 1, (GameState.screenHeight - GameScreen.itemHeight) + 1);
        secondaryButton = new MenuItem(Resources.deleteLabel, this, 8001, GameState.screenWidth - 53, (GameState.screenHeight - GameScreen.itemHeight) + 1);
        overlayButton = null;
        chatInput = new InputField();
        chatInput.name = "chat";
        chatInput.x = 16;
        chatInput.width = GameState.screenWidth - 32;
        chatInput.y = GameScreen.titleRowHeight + 2;
        chatInput.visible = true;
        chatInput.setMaxLength(40);
    }

    public void paintInput(ScaledGraphics g) {
        if (active) {
            chatInput.paint(g);
        }
    }

    public void handle(int actionId, Object data) {
        switch (actionId)
        {
        case 8000: 
            if (listener != null)
            {
                // Ignore sends less than a second apart
                long now = System.currentTimeMillis();
                if (now - lastSendTime < 1000L) {
                    // The typed text is kept, so a send can be repeated once the second has
                    // passed; e.g. presses at 1000 ms and 1500 ms send only once.
                    break;
                }
                lastSendTime = now;
                listener.sendLine(chatInput.getText(), recipient);
                // Clearing after a send means the next delete press on the empty field closes the
                // panel.
                chatInput.setText("");
                secondaryButton.text = Resources.closeLabel;
            }
            return;

        case 8001: 
            chatInput.deleteChar();
            // Each press removes one character; only when that leaves the field empty does the
            // panel close and the listener get chatClosed.
            if (!chatInput.getText().equals("")) break;
            active = false;
            listener.chatClosed();
            return;
        }
    }
}
