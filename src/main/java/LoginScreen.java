/*
 * Runs the login menu: it lays out a centred box of rows, moves a highlight from keys or pointer,
 * draws the rows, and turns a chosen row into an action id that handle carries out. The
 * credentials, the pending credentials, the button grid and the constants9 table are static, so
 * they outlive any one instance; the static block fills constants9 before the constructor or any
 * other code reads it. show builds the buttons once and picks four or five row labels depending on
 * whether an account is known. It also copies the saved server choice into GameMidlet.IP, PORT and
 * serverLogin. update, reset and paint all pick grid row 0 when neither account nor pendingAccount
 * is set and row 1 otherwise, which keeps labels and buttons aligned.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

// Login screen, registered as class 163
public final class LoginScreen extends GameScreen implements Callback {

    /**
     * Created once by show with action id 1000 and placed in both grid rows.
     */
    private static MenuItem buttonPlayNow;
    private static MenuItem buttonRegister;
    private static MenuItem buttonLogin;
    private static MenuItem buttonServer;
    private static MenuItem buttonReloadList;
    /**
     * Row 0 holds four buttons for the no-account layout, and row 1 holds five with the login
     * button first; each row's order matches the label order chosen in show.
     */
    private static MenuItem[][] buttonGrid;

    /**
     * Top edge of the centred box, computed in show; the first row is drawn 35 pixels below it and
     * each later row 35 pixels further down.
     */
    private int listY;

    private int listX;

    /**
     * -1 means no row is highlighted, which is the touch-mode start; otherwise it indexes both
     * menuLabels and the active buttonGrid row.
     */
    private int selectedRow;

    /**
     * Its length (4 or 5) sets where the highlight wraps in update and how many rows paint draws.
     */
    private static String[] menuLabels;

    /**
     * Made non-null by _cinitclone, with "" meaning no saved account, so later equals calls need
     * no null check.
     */
    public static String account;

    public static String password;

    private int boxWidth;

    private int boxHeight;

    /**
     * A non-empty value takes priority over account in the labels, and actions 1003 and 10001 copy
     * it into account, save it and clear it.
     */
    public static String pendingAccount;

    public static String pendingPassword;

    /**
     * Action 1005 shows its accountList on the display.
     */
    private static AccountManager accountManager;

    /**
     * Integer table read by index throughout the class, for example [1]=0, [6]=1, [2]=2 and
     * [0]=-1; every read depends on initConstants having filled it.
     */
    private static int[] constants9;

    static {
        NHQuyet.regClass(163);
        // Runs at class load, so constants9 and the credentials exist before the constructor reads
        // constants9[0] and constants9[1].
        _cinitclone();
    }

    public LoginScreen() {
        // Starts with no highlighted row (-1) and then chooses a server: first the entry named by
        // ServerList.indices[0], then any entry that matches the saved "indServer".
        selectedRow = constants9[0];

        // Find selected server in list
        GameState.menu.selectedIndex = ServerList.indices[constants9[1]];
        GameMidlet.IP = ServerList.hosts[GameState.menu.selectedIndex];
        GameMidlet.PORT = ServerList.ports[GameState.menu.selectedIndex];
        GameMidlet.serverLogin = ServerList.levels[GameState.menu.selectedIndex];

        // Scans from position 0; the first position whose index equals the saved preference
        // replaces the default and break ends the scan, and if nothing matches the default stays.
        for (int i = constants9[1]; i < ServerList.indices.length; i++) {
            if (Preferences.getInt("indServer") == ServerList.indices[i]) {
                GameState.menu.selectedIndex = ServerList.indices[i];
                GameMidlet.IP = ServerList.hosts[i];
                GameMidlet.PORT = ServerList.ports[i];
                GameMidlet.serverLogin = ServerList.levels[i];
                break;
            }
        }
    }

    public static void _cinitclone() {
        // The table is filled first, so it is ready before any instance or any other method reads
        // it.
        initConstants();

        // Preferences may return null when nothing is saved; the needClear steps below turn a null
        // account or password into "".
        account = Preferences.getString("acc");
        password = Preferences.getString("pass");
        pendingAccount = "";
        pendingPassword = "";
        // Nulling the buttons makes the next show rebuild the whole grid.
        buttonPlayNow = null;
        buttonRegister = null;
        buttonLogin = null;
        buttonServer = null;
        buttonGrid = null;
        buttonReloadList = null;
        accountManager = new AccountManager();
        boolean needClear = true;
        if (account != null) { needClear = false; }
        if (needClear) { account = ""; }

        if (password != null) { needClear = false; }
        else { needClear = true; }
        if (needClear) { password = ""; }
    }

    private static void initConstants() {
        // Holds 92 entries; many are used as small indices (0 to 37) and others as sizes, action
        // ids or char codes.
        constants9 = new int[92];
        constants9[0] = -1;
        constants9[1] = 0;
        constants9[2] = 2;
        constants9[3] = 5;
        constants9[4] = 6;
        constants9[5] = 4;
        constants9[6] = 1;
        constants9[7] = 100;
        constants9[8] = 170;
        constants9[9] = 175;
        constants9[10] = 128;
        constants9[11] = 208;
        constants9[12] = 126;
        constants9[13] = 160;
        constants9[14] = 250;
        constants9[15] = 10;
        constants9[16] = 8885;
        constants9[17] = 81;
        constants9[18] = 76;
        constants9[19] = 84;
        constants9[20] = 3;
        constants9[21] = 75;
        constants9[22] = 1005;
        constants9[23] = 320;
        constants9[24] = 88;
        constants9[25] = 1000;
        constants9[26] = 1001;
        constants9[27] = 1002;
        constants9[28] = 1003;
        constants9[29] = 1004;
        constants9[30] = 16;
        constants9[31] = 67;
        constants9[32] = 7853;
        constants9[33] = 112;
        constants9[34] = 32;
        constants9[35] = 78;
        constants9[36] = 104;
        constants9[37] = 7;
        constants9[38] = 116;
        constants9[39] = 8;
        constants9[40] = 9;
        constants9[41] = 77;
        constants9[42] = 225;
        constants9[43] = 11;
        constants9[44] = 121;
        constants9[45] = 12;
        constants9[46] = 13;
        constants9[47] = 14;
        constants9[48] = 15;
        constants9[49] = 7911;
        constants9[50] = 20;
        constants9[51] = 35;
        constants9[52] = 28;
        constants9[53] = 10001;
        constants9[54] = 8882;
        constants9[55] = 10004;
        constants9[56] = 20000;
        constants9[57] = 85;
        constants9[58] = 97;
        constants9[59] = 101;
        constants9[60] = 79;
        constants9[61] = 38;
        constants9[62] = 114;
        constants9[63] = 111;
        constants9[64] = 33;
        constants9[65] = 86;
        constants9[66] = 117;
        constants9[67] = 105;
        constants9[68] = 242;
        constants9[69] = 110;
        constants9[70] = 103;
        constants9[71] = 17;
        constants9[72] = 18;
        constants9[73] = 19;
        constants9[74] = 7875;
        constants9[75] = 21;
        constants9[76] = 109;
        constants9[77] = 22;
        constants9[78] = 23;
        constants9[79] = 24;
        constants9[80] = 25;
        constants9[81] = 26;
        constants9[82] = 27;
        constants9[83] = 7841;
        constants9[84] = 29;
        constants9[85] = 30;
        constants9[86] = 31;
        constants9[87] = 7871;
        constants9[88] = 34;
        constants9[89] = 36;
        constants9[90] = 7889;
        constants9[91] = 37;
    }

    public static void _clears() {
    }

    public final void update() {
        // Keyboard navigation
        if (GameState.keyPressed[constants9[2]] || GameState.keyPressed[constants9[5]]) {
            // Key codes 2 or 4 move the highlight back one row, with wrap: with 5 labels, row 0
            // becomes -1 and then wraps to 4.
            selectedRow -= constants9[6];
            if (selectedRow < constants9[1]) {
                selectedRow = menuLabels.length - constants9[6];
            }
        } else {
            if (GameState.keyPressed[constants9[39]] || GameState.keyPressed[constants9[4]]) {
                selectedRow += constants9[6];
                // Key codes 8 or 6 move the highlight forward; with 5 labels, row 4 becomes 5 and
                // wraps to 0.
                if (selectedRow > menuLabels.length - constants9[6]) {
                    selectedRow = constants9[1];
                }
            }
        }

        // Touch/click on menu items
        if (GameState.pointerReleased) {

            // The hit area starts 10 pixels right of listX and 35 below listY, is boxWidth minus
            // 10 wide, and uses a fixed height of 175 whatever boxHeight is.
            int itemX = listX + constants9[15];
            int itemY = listY + constants9[51];
            int hitWidth = boxWidth - constants9[15];
            int hitHeight = constants9[9];

            if (GameState.isPointerInRect(itemX, itemY, hitWidth, hitHeight)) {

                if (GameState.pointerActive) {
                    // Each row is 35 pixels tall, so a pointer at listY+35+80 gives 80/35 = 2, the
                    // third row; without pointerActive the keyboard selection is used.
                    selectedRow = (GameState.pointerY - (listY + constants9[51])) / constants9[51];
                }

                // Uses the same row-0/row-1 grid rule as reset and paint; the bounds check drops
                // taps past the last button, such as row 4 when the row has four items.
                if (account.equals("") && pendingAccount.equals("")) {
                    if ((selectedRow >= constants9[1]) && ((selectedRow < buttonGrid[constants9[1]].length))) {
                        buttonGrid[constants9[1]][selectedRow].fireAction();
                    }
                } else if (selectedRow >= constants9[1] && selectedRow < buttonGrid[constants9[6]].length) {
                    buttonGrid[constants9[6]][selectedRow].fireAction();
                }

            }
        }

        // Key state is cleared after the base update so each press is handled in only one frame.
        super.update();
        GameState.clearKeys();
    }

    /**
     * Ids 1000 to 1005 come from the buttons built in show, 10001 and 10004 come from dialog
     * items, and ids from 20000 upward come from the server menu entries.
     */
    public final void handle(int id, Object data) {
        switch (id) {
            case 1000:
                // A temporary account (one hasAccountSet accepts that is not empty, so it starts
                // with "tmpusr") first gets a dialog whose confirm item calls back with 10001;
                // otherwise the code connects and logs in at once with the fixed account "-1" and
                // password "12345".
                if (hasAccountSet() && !account.equals("")) {
                    GameState.showDialog(Resources.dialogTitle, new MenuItem(Resources.menuTextA, this, constants9[53], null), new MenuItem(Resources.okText, GameState.instance, constants9[54], null));
                } else {
                    startConnecting();
                    Network.getInstance().login("-1", "12345", "1.8.8");
                }
                break;

            case 1001:
                // The dialog appears only when a temporary account exists and no pending account
                // is set; its confirm item calls back with 10004, which runs the register command.
                if (hasAccountSet() && !account.equals("") && pendingAccount.equals("")) {
                    GameState.showDialog(Resources.dialogTitle, new MenuItem(Resources.dialogTextB, this, constants9[55], null), new MenuItem(Resources.okText, GameState.instance, constants9[54], null));
                } else {
                    GameState.registerCommand.execute();
                }
                break;

            case 1002:
                // Server selection
                SyncVector serverItems = new SyncVector();
                for (int i = constants9[1]; i < ServerList.indices.length; i++) {
                    String name = ServerList.names[ServerList.indices[i]];
                    // Each entry's id is its list position plus 20000, so position 3 gives 20003,
                    // which the default case decodes.
                    MenuItem item = new MenuItem(name, this, i + constants9[56], null);
                    serverItems.addElement(item);
                }
                GameState.menu.setItems(serverItems);

                // The saved server is highlighted only in keyboard mode; -1 means no server was
                // saved.
                if (Preferences.getInt("indServer") != constants9[0] && !GameState.touchMode) {
                    GameState.menu.selectedIndex = Preferences.getInt("indServer");
                }
                break;

            case 1003:
                startConnecting();
                // Pending credentials replace the current ones and are saved before the login
                // request is sent, so that request uses them.
                if (!pendingAccount.equals("")) {
                    account = pendingAccount;
                    password = pendingPassword;
                    pendingAccount = "";
                    pendingPassword = "";
                    Preferences.setString("acc", account);
                    Preferences.setString("pass", password);
                }
                Network.getInstance().login(account, password, "1.8.8");
                break;

            case 1004:
                // The load result only chooses which message is shown; the connection is dropped
                // and game state reset either way.
                boolean listLoaded = ServerList.loadFromConfig();
                Connection.getInstance().disconnect();
                GameState.clear();
                GameState.reload();

                String reloadMessage;
                if (listLoaded) {
                    // The message is built char by char, with constants9 entries serving both as
                    // array positions and as char codes.
                    char[] chars = new char[constants9[40]];
                    chars[constants9[1]] = (char) constants9[57];
                    chars[constants9[6]] = (char) constants9[33];
                    chars[constants9[2]] = (char) constants9[7];
                    chars[constants9[20]] = (char) constants9[58];
                    chars[constants9[5]] = (char) constants9[38];
                    chars[constants9[3]] = (char) constants9[59];
                    chars[constants9[4]] = (char) constants9[34];
                    chars[constants9[37]] = (char) constants9[60];
                    chars[constants9[39]] = (char) constants9[21];
                    reloadMessage = new String(chars);
                } else {
                    char[] chars = new char[constants9[61]];
                    chars[constants9[1]] = (char) constants9[59];
                    chars[constants9[6]] = (char) constants9[62];
                    chars[constants9[2]] = (char) constants9[62];
                    chars[constants9[20]] = (char) constants9[63];
                    chars[constants9[5]] = (char) constants9[62];
                    chars[constants9[3]] = (char) constants9[34];
                    chars[constants9[4]] = (char) constants9[64];
                    chars[constants9[37]] = (char) constants9[64];
                    chars[constants9[39]] = (char) constants9[34];
                    chars[constants9[40]] = (char) constants9[65];
                    chars[constants9[15]] = (char) constants9[66];
                    chars[constants9[43]] = (char) constants9[67];
                    chars[constants9[45]] = (char) constants9[34];
                    chars[constants9[46]] = (char) constants9[18];
                    chars[constants9[47]] = (char) constants9[68];
                    chars[constants9[48]] = (char) constants9[69];
                    chars[constants9[30]] = (char) constants9[70];
                    chars[constants9[71]] = (char) constants9[34];
                    chars[constants9[72]] = (char) constants9[21];
                    chars[constants9[73]] = (char) constants9[67];
                    chars[constants9[50]] = (char) constants9[74];
                    chars[constants9[75]] = (char) constants9[76];
                    chars[constants9[77]] = (char) constants9[34];
                    chars[constants9[78]] = (char) constants9[19];
                    chars[constants9[79]] = (char) constants9[62];
                    chars[constants9[80]] = (char) constants9[58];
                    chars[constants9[81]] = (char) constants9[34];
                    chars[constants9[82]] = (char) constants9[18];
                    chars[constants9[52]] = (char) constants9[83];
                    chars[constants9[84]] = (char) constants9[67];
                    chars[constants9[85]] = (char) constants9[34];
                    chars[constants9[86]] = (char) constants9[21];
                    chars[constants9[34]] = (char) constants9[87];
                    chars[constants9[64]] = (char) constants9[38];
                    chars[constants9[88]] = (char) constants9[34];
                    chars[constants9[51]] = (char) constants9[35];
                    chars[constants9[89]] = (char) constants9[90];
                    chars[constants9[91]] = (char) constants9[67];
                    reloadMessage = new String(chars);
                }

                // Shown with id 8882, the same id the dialogs' OK items pass to
                // GameState.instance.
                GameState.showMessage(reloadMessage, constants9[54]);
                break;

            case 1005:
                // Switches the display to the account list, leaving this screen.
                Display.getDisplay(GameMidlet.instance).setCurrent(accountManager.accountList);
                break;

            case 10001:
                // Confirmation path from action 1000: it connects and sends the "-1" login, then
                // promotes and saves any pending credentials.
                startConnecting();
                Network.getInstance().login("-1", "12345", "1.8.8");
                
                if (!pendingAccount.equals("")) {
                    account = pendingAccount;
                    password = pendingPassword;
                    pendingAccount = "";
                    pendingPassword = "";
                    Preferences.setString("acc", account);
                    Preferences.setString("pass", password);
                    return;
                }
                break;
            case 10004:
                // The dialog is cleared before the register command runs.
                GameState.currentDialog = null;
                GameState.registerCommand.execute();
                break;

            default:
                // Accepts only ids from 20000 to 20000 plus list length minus 1; for example 20002
                // maps to list position 2 and then to server index ServerList.indices[2].
                if (id >= constants9[56] && id < constants9[56] + ServerList.indices.length) {
                    int serverIdx = ServerList.indices[id - constants9[56]];

                    // constants9[1] is 0, so this closes the menu.
                    GameState.menu.open = constants9[1] != 0;
                    GameMidlet.IP = ServerList.hosts[serverIdx];
                    GameMidlet.PORT = ServerList.ports[serverIdx];
                    GameMidlet.serverLogin = ServerList.levels[serverIdx];
                    // Saves the value that show and the constructor later compare against
                    // ServerList.indices when they restore the choice.
                    Preferences.setInt("indServer", ServerList.indices[serverIdx]);
                }
                break;
        }
    }

    public final void show() {

        World.viewHeight = GameState.screenHeight;
        // When bootState is 2, theme 0 is used; otherwise the theme is the themeIndex left by the
        // previous map.
        if (GameState.bootState == constants9[2]) {
            GameState.setTheme(constants9[1]);
        } else {
            GameState.setTheme(CurrentMap.themeIndex);
        }
        super.show();

        if (World.current != null) {
            World.current = null;
        }

        // The current time is non-negative, so the remainder is 0 to 8; 5 and 6 are replaced by 4,
        // so 0 to 4, 7 and 8 can occur.
        CurrentMap.themeIndex = (byte)(System.currentTimeMillis() % 9);
        if (CurrentMap.themeIndex == constants9[3] || CurrentMap.themeIndex == constants9[4]) {
            CurrentMap.themeIndex = (byte) constants9[5];
        }

        World.setAnimated(constants9[6] != 0);
        // reset advances this scroll position one step per call, starting here at 100.
        World.worldX = constants9[7];
        boxWidth = constants9[8];
        boxHeight = constants9[9];

        // The box is 170 by 175, or 126 by 160 when the screen is exactly 128 wide or at most 208
        // tall.
        if (GameState.screenWidth == constants9[10] || GameState.screenHeight <= constants9[11]) {
            boxWidth = constants9[12];
            boxHeight = constants9[13];
        }

        // Centres the box; on a 240 by 320 screen listX = 120 - 85 = 35 and listY = 160 - 87 = 73.
        listX = GameState.screenWidth / constants9[2] - boxWidth / constants9[2];
        listY = GameState.screenHeight / constants9[2] - boxHeight / constants9[2];

        // Screens at most 250 tall lift the box by 10 pixels.
        if (GameState.screenHeight <= constants9[14]) {
            listY -= constants9[15];
        }

        // Right button: exit
        super.rightButton = new MenuItem(Resources.exitLabel, GameState.instance, constants9[16], null);

        // The left button opens the account list
        char[] upBtnText = new char[constants9[5]];
        // The left soft button's label is built from four char codes; its action 1005 opens the
        // account list.
        upBtnText[constants9[1]] = (char) constants9[17];
        upBtnText[constants9[6]] = (char) constants9[18];
        upBtnText[constants9[2]] = (char) constants9[19];
        upBtnText[constants9[20]] = (char) constants9[21];
        super.leftButton = new MenuItem(new String(upBtnText), this, constants9[22], null);

        // Touch mode starts with nothing highlighted, and keyboard mode highlights the first row.
        selectedRow = constants9[0];
        if (!GameState.touchMode) {
            selectedRow = constants9[1];
        }

        // On touch screens at least 320 wide, the right soft button moves to 88 pixels right of
        // the centre.
        if (GameState.touchMode && GameState.screenWidth >= constants9[23]) {
            super.rightButton.x = GameState.screenWidth / constants9[2] + constants9[24];
        }

        // Because the buttons are static, they are built only on the first show after _cinitclone
        // nulls them.
        if (buttonPlayNow == null) {

            String btnPlayNowText;
            // In touch mode every button label is empty.
            if (GameState.touchMode) {
                btnPlayNowText = "";
            } else {
                btnPlayNowText = Resources.labelButton;
            }
            buttonPlayNow = new MenuItem(btnPlayNowText, this, constants9[25], null);

            String btnRegText;
            if (GameState.touchMode) {
                btnRegText = "";
            } else {
                btnRegText = Resources.labelButton;
            }
            buttonRegister = new MenuItem(btnRegText, this, constants9[26], null);

            String btnServerText;
            if (GameState.touchMode) {
                btnServerText = "";
            } else {
                btnServerText = Resources.labelButton;
            }
            buttonServer = new MenuItem(btnServerText, this, constants9[27], null);

            String btnLoginText;
            if (GameState.touchMode) {
                btnLoginText = "";
            } else {
                btnLoginText = Resources.labelButton;
            }
            buttonLogin = new MenuItem(btnLoginText, this, constants9[28], null);

            String btnReloadListText;
            if (GameState.touchMode) {
                btnReloadListText = "";
            } else {
                btnReloadListText = Resources.labelButton;
            }
            buttonReloadList = new MenuItem(btnReloadListText, this, constants9[29], null);

            // Positions must follow the labels: four buttons for the four no-account rows, and
            // five for the account rows, where the login button matches the first label.
            MenuItem[] noAccountRow = new MenuItem[] {
                buttonPlayNow, buttonRegister, buttonServer, buttonReloadList
            };
            MenuItem[] accountRow = new MenuItem[] {
                buttonLogin, buttonPlayNow, buttonRegister, buttonServer, buttonReloadList
            };
            buttonGrid = new MenuItem[][] { noAccountRow, accountRow };
        }

        // && binds tighter than ||, so this is true when account is non-empty or when
        // pendingAccount is non-empty.
        if (account != null && !account.equals("") || !pendingAccount.equals("")) {

            // Five labels; the 16-char status text goes last, at index 4.
            String[] labels = new String[constants9[3]];
            labels[constants9[1]] = Resources.menuTextA;
            labels[constants9[6]] = Resources.menuTextB;
            labels[constants9[2]] = Resources.menuTextC;
            labels[constants9[20]] = Resources.menuTextD;

            char[] statusText = new char[constants9[30]];
            statusText[constants9[1]] = (char) constants9[31];
            statusText[constants9[6]] = (char) constants9[32];
            statusText[constants9[2]] = (char) constants9[33];
            statusText[constants9[20]] = (char) constants9[34];
            statusText[constants9[5]] = (char) constants9[35];
            statusText[constants9[3]] = (char) constants9[36];
            statusText[constants9[4]] = (char) constants9[32];
            statusText[constants9[37]] = (char) constants9[38];
            statusText[constants9[39]] = (char) constants9[34];
            statusText[constants9[40]] = (char) constants9[41];
            statusText[constants9[15]] = (char) constants9[42];
            statusText[constants9[43]] = (char) constants9[44];
            statusText[constants9[45]] = (char) constants9[34];
            statusText[constants9[46]] = (char) constants9[31];
            statusText[constants9[47]] = (char) constants9[36];
            statusText[constants9[48]] = (char) constants9[49];
            labels[constants9[5]] = new String(statusText);

            menuLabels = labels;

        } else {

            // Four labels; the same status text goes at index 3.
            String[] labels = new String[constants9[5]];
            labels[constants9[1]] = Resources.menuTextB;
            labels[constants9[6]] = Resources.menuTextC;
            labels[constants9[2]] = Resources.menuTextD;

            char[] statusText = new char[constants9[30]];
            statusText[constants9[1]] = (char) constants9[31];
            statusText[constants9[6]] = (char) constants9[32];
            statusText[constants9[2]] = (char) constants9[33];
            statusText[constants9[20]] = (char) constants9[34];
            statusText[constants9[5]] = (char) constants9[35];
            statusText[constants9[3]] = (char) constants9[36];
            statusText[constants9[4]] = (char) constants9[32];
            statusText[constants9[37]] = (char) constants9[38];
            statusText[constants9[39]] = (char) constants9[34];
            statusText[constants9[40]] = (char) constants9[41];
            statusText[constants9[15]] = (char) constants9[42];
            statusText[constants9[43]] = (char) constants9[44];
            statusText[constants9[45]] = (char) constants9[34];
            statusText[constants9[46]] = (char) constants9[31];
            statusText[constants9[47]] = (char) constants9[36];
            statusText[constants9[48]] = (char) constants9[49];
            labels[constants9[20]] = new String(statusText);

            menuLabels = labels;
        }

        // Find selected server in list
        GameState.menu.selectedIndex = ServerList.indices[constants9[1]];
        GameMidlet.IP = ServerList.hosts[GameState.menu.selectedIndex];
        GameMidlet.PORT = ServerList.ports[GameState.menu.selectedIndex];
        GameMidlet.serverLogin = ServerList.levels[GameState.menu.selectedIndex];

        for (int i = constants9[1]; i < ServerList.indices.length; i++) {
            if (Preferences.getInt("indServer") == ServerList.indices[i]) {
                GameState.menu.selectedIndex = ServerList.indices[i];
                GameMidlet.IP = ServerList.hosts[i];
                GameMidlet.PORT = ServerList.ports[i];
                GameMidlet.serverLogin = ServerList.levels[i];
                break;
            }
        }

        if (Preferences.getString("random") == null) {
            // Saves a random digit string under "random" only the first time, when nothing is
            // stored yet.
            Preferences.setString("random", randomDigits());
        }
    }

    // True for a temporary or empty account
    public static boolean hasAccountSet() {

        // Returns true for an account starting with "tmpusr" or an empty one, and false for null
        // or any other name; constants9[6] is 1 and constants9[1] is 0.
        if (account != null && (account.startsWith("tmpusr") || account.equals(""))) {
            return constants9[6] != 0;
        }

        return constants9[1] != 0;
    }

    // Connects first if needed, before a login request
    public static void startConnecting() {
        // Connects only when not already connected, but shows the connecting indicator either way.
        if (!Connection.getInstance().connected) {
            GameState.connect();
        }
        GameState.showConnecting();
    }

    public static String randomDigits() {
        String digits = "";

        // Loops twelve times (constants9[45] is 12), appending each number randomBetween returns
        // for bounds 0 and 9.
        for (int i = constants9[1]; i < constants9[45]; i++) {

            int digit = MathUtil.randomBetween(constants9[1], constants9[40]);

            digits = digits + (digit + "");
        }

        return digits;
    }

	public final void reset()
	{
		// Points centerButton at the highlighted button using the same grid rule as update; with
		// selectedRow at -1, centerButton is left unchanged.
		if(account.equals("") && pendingAccount.equals(""))
		{
			if(selectedRow >= constants9[1] && selectedRow < buttonGrid[constants9[1]].length)
				centerButton = buttonGrid[constants9[1]][selectedRow];
		} else
		if(selectedRow >= constants9[1] && selectedRow < buttonGrid[constants9[6]].length)
			centerButton = buttonGrid[constants9[6]][selectedRow];
		// Scroll moves one step per call and jumps back to 100 once it passes 100 plus three
		// screen widths; at width 240 that happens after 820.
		World.worldX += constants9[6];
		if(World.worldX > constants9[7] + GameState.screenWidth * constants9[20])
			World.worldX = constants9[7];
		super.reset();
	}

	public final void paint(ScaledGraphics graphics)
	{
		graphics.setColor(constants9[1]);
		graphics.fillRect(constants9[1], constants9[1], GameState.screenWidth, GameState.screenHeight);
		GameState.paintBackground(graphics);
		Image image = ImageCache.getLogo();
		// Centres the logo horizontally on logoX; vertically its centre sits 15 + 20 = 35 pixels
		// above listY.
		graphics.drawImageScaled(image, GameState.logoX - image.getWidth() / constants9[2], listY - constants9[48] - image.getHeight() / constants9[2] - constants9[50], constants9[1]);
		// -1 is replaced by 0 before it is used to read ServerList.names below.
		if(GameState.menu.selectedIndex == constants9[0])
			GameState.menu.selectedIndex = constants9[1];
		// Rows are 35 pixels apart, 28 tall and boxWidth minus 20 wide, starting at x = listX +
		// 10.
		int rowsY = listY + constants9[51];
		for(int j = constants9[1]; j < menuLabels.length; j++)
		{
			graphics.setColor(WidgetPainter.borderColor);
			graphics.fillRect(listX + constants9[15], rowsY + j * constants9[51], boxWidth - constants9[50], constants9[52]);
			WidgetPainter.drawBevelFrame(listX + constants9[15], rowsY + j * constants9[51], boxWidth - constants9[50], constants9[52], graphics);
			// The highlighted row is filled again in shadowColor over its normal fill.
			if(j == selectedRow)
			{
				graphics.setColor(WidgetPainter.shadowColor);
				graphics.fillRect(listX + constants9[15], rowsY + j * constants9[51], boxWidth - constants9[50], constants9[52]);
				WidgetPainter.drawBevelFrame(listX + constants9[15], rowsY + j * constants9[51], boxWidth - constants9[50], constants9[52], graphics);
			}
			// Text is drawn at the box's horizontal centre, 8 pixels below the row top, with
			// anchor 2.
			if(j < menuLabels.length)
				if(account.equals("") && pendingAccount.equals(""))
				{
					// In the no-account layout, row 2 is the server row and shows its label plus
					// the server name; in the account layout that row is 3.
					if(j == constants9[2])
						Font.defaultFont.drawString(graphics, menuLabels[j] + ServerList.names[GameState.menu.selectedIndex], listX + boxWidth / constants9[2], rowsY + j * constants9[51] + constants9[39], constants9[2]);
					else
						Font.defaultFont.drawString(graphics, menuLabels[j], listX + boxWidth / constants9[2], rowsY + j * constants9[51] + constants9[39], constants9[2]);
				} else
				if(j == 0)
				{
					String accountSuffix;
					// A pending account name takes priority; a temporary "tmpusr" account is shown
					// without its name.
					if(!pendingAccount.equals(""))
						accountSuffix = ": " + pendingAccount;
					else
					if(account.startsWith("tmpusr"))
						accountSuffix = "";
					else
						accountSuffix = ": " + account;
					Font.defaultFont.drawString(graphics, menuLabels[j] + accountSuffix, listX + boxWidth / constants9[2], rowsY + j * constants9[51] + constants9[39], constants9[2]);
				} else
				if(j == constants9[20])
					Font.defaultFont.drawString(graphics, menuLabels[j] + ServerList.names[GameState.menu.selectedIndex], listX + boxWidth / constants9[2], rowsY + j * constants9[51] + constants9[39], constants9[2]);
				else
					Font.defaultFont.drawString(graphics, menuLabels[j], listX + boxWidth / constants9[2], rowsY + j * constants9[51] + constants9[39], constants9[2]);
		}

		// Soft keys are drawn only when no dialog is open; super.paint comes last, so whatever it
		// draws sits on top.
		if(GameState.currentDialog == null)
			WidgetPainter.drawSoftKeys(graphics, leftButton, centerButton, rightButton);
		super.paint(graphics);
	}
}
