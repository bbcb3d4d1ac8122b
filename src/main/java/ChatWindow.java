public final class ChatWindow implements Callback
{
    public boolean active = false;
    public InputField chatInput;
    public Button primaryButton;
    public Button secondaryButton;
    public Button overlayButton;
    private static ChatWindow instance;
    public String recipient;
    public Notifier listener;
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

    public void startChat(int recipientId, Notifier notifier, String recipientName)
    {
        secondaryButton.text = Texts.closeLabel;
        this.recipient = recipientName;
        chatInput.setMode(recipientId);
        if (!chatInput.getText().equals("") && GameScreen.currentDialog == null) {
            listener = notifier;
            active = true;
        }
        chatInput.title = recipientName;
    }

    public void setRecipient(String recipientName) {
        secondaryButton.text = Texts.closeLabel;
        recipient = recipientName;
        if (GameScreen.currentDialog == null) {
            active = true;
            if (GameScreen.isTouch == true) {
                chatInput.focus();
            }
        }
        chatInput.title = recipientName;
    }

    public static ChatWindow getInstance() {
        if (instance == null) {
            instance = new ChatWindow();
        }
        return instance;
    }

    protected ChatWindow()
    {
        primaryButton = new Button(Texts.sendLabel, this, 8000, 1, (GameScreen.height - Metrics.buttonHeight) + 1);
        secondaryButton = new Button(Texts.deleteLabel, this, 8001, GameScreen.width - 53, (GameScreen.height - Metrics.buttonHeight) + 1);
        overlayButton = null;
        chatInput = new InputField();
        chatInput.name = "chat";
        chatInput.x = 16;
        chatInput.width = GameMidlet.instance.getScreenWidth() - 32;
        chatInput.y = Metrics.screenWidth + 2;
        chatInput.visible = true;
        chatInput.setMaxLength(40);
    }

    public void forwardInput(ScaledGraphics g) {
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
                    break;
                }
                lastSendTime = now;
                listener.store(chatInput.getText(), recipient);
                chatInput.setText("");
                secondaryButton.text = Texts.closeLabel;
            }
            return;

        case 8001: 
            chatInput.deleteChar();
            if (!chatInput.getText().equals("")) break;
            active = false;
            listener.flush();
            return;
        }
    }
}
