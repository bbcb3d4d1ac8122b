/**
 * The UI texts of the current language: index 0 Vietnamese, 1 English. reload() sets every text
 * for languageIndex.
 */
public final class Resources {
    /**
     * pick compares this with 0, so 0 gives Vietnamese and any other value gives English. A change
     * takes effect only after reload() runs.
     */
    public static int languageIndex;
    /**
     * Indexed by languageIndex. These names are set once and reload does not rebuild them, so each
     * name stays in its own language.
     */
    public static String[] languageNames;
    public static String languageTitle;
    public static String selectLabel;
    public static String exitLabel;
    public static String labelButton;
    public static String okText;
    public static String okLabel;
    public static String menuTextA;
    public static String menuTextB;
    public static String menuTextC;
    public static String menuTextD;
    public static String dialogTitle;
    public static String dialogTextB;
    public static String waitText;
    public static String closeLabel;
    public static String sendLabel;
    public static String deleteLabel;
    public static String nextLabel;
    public static String accountLabel;
    public static String stopLabel;
    /**
     * Five entries, set in this order by reload.
     */
    public static String[] toolLabels;
    public static String autoLabel;
    /** The auto settings: the giving menu entry, its items, hour and minute; BuffHandler's lists. */
    public static String giveLabel;
    public static String itemsLabel;
    public static String hourLabel;
    public static String minuteLabel;
    public static String reviveLabel;
    public static String attackLabel;
    /** AutoTask's class slot. */
    public static String classLabel;
    public static String smsSentText;
    public static String smsFailedText;
    /** Chat tabs: each array's first text is the tab's name, the others its first lines. */
    public static String[] publicTabTexts;
    public static String[] hintsTabTexts;
    public static String[] keysTabTexts;
    public static String[] systemTabTexts;
    public static String privateTabText;
    /**
     * Seven entries, in the order reload assigns them.
     */
    public static String[] tierLabels;
    public static String confirmLabel;
    public static String menuLabel;
    public static String chatLabel;
    public static String chatTabsLabel;
    /**
     * Index 0 is empty, so rank 0 shows no label. Indexes 1 to 3 have texts.
     */
    public static String[] rankLabels;
    public static String noDateLabel;
    public static String monthsLabel;
    public static String weeksLabel;
    public static String daysLabel;
    public static String hoursLabel;
    public static String minutesLabel;
    public static String loadingText;
    public static String connectFailedText;
    public static String connectionLostText;
    public static String reconnectText;
    public static String selectText;
    public static String backText;
    public static String createText;
    public static String charNameText;
    public static String[] infoLabels;
    public static String[] focusLabels;
    public static String[] genderNames;
    /**
     * Two rows of four style names, one row for each entry of genderNames.
     */
    public static String[][] styleNames;
    public static String passwordLabel;
    public static String registerText;

    static {
        // Runs once at class load, so every text is set before first use.
        _cinitclone();
    }

    public static void _cinitclone() {
        languageNames = new String[] {"Tiếng Việt", "English"};
        reload();
    }

    private static String pick(String vietnamese, String english) {
        // Returns the Vietnamese text only when languageIndex is 0.
        return languageIndex == 0 ? vietnamese : english;
    }

    /**
     * Reassigns every text field, but not languageIndex or languageNames. Arrays are new objects
     * on each call, so code that kept an old array keeps the old texts.
     */
    public static void reload() {
        languageTitle = pick("Ngôn ngữ", "Language");
        selectLabel = pick("Chọn", "Select");
        exitLabel = pick("Thoát", "Exit");
        labelButton = pick("Chọn", "Select");
        okText = pick("Đóng", "Close");
        // The same in both languages.
        okLabel = "OK";
        menuTextA = pick("Đăng nhập", "Log in");
        menuTextB = pick("Chơi ngay", "Play now");
        menuTextC = pick("Đăng ký", "Register");
        menuTextD = pick("Máy chủ: ", "Server: ");
        dialogTitle = pick("Bạn đang chơi bằng tài khoản thử. Vẫn tiếp tục?", "You are playing on a trial account. Go on?");
        dialogTextB = pick("Đăng ký", "Register");
        waitText = pick("Xin chờ...", "Please wait...");
        closeLabel = pick("Đóng", "Close");
        sendLabel = pick("Gửi", "Send");
        deleteLabel = pick("Xóa", "Delete");
        nextLabel = pick("Tiếp", "Next");
        selectText = pick("Chọn", "Select");
        backText = pick("Trở lại", "Back");
        createText = pick("Tạo", "Create");
        charNameText = pick("Tên nhân vật", "Character name");
        infoLabels = new String[] {pick("Tên", "Name"), pick("Cấp", "Level")};
        // Reuses charNameText, which must be assigned above this line or the entry would be null.
        focusLabels = new String[] {charNameText, pick("Giới tính", "Gender"), pick("Kiểu tóc", "Hair")};
        genderNames = new String[] {pick("Nam", "Male"), pick("Nữ", "Female")};
        String hair = pick("Kiểu ", "Style ");
        // String concatenation gives "Style 1" to "Style 4" in English. Both rows are identical.
        styleNames = new String[][] {{hair + 1, hair + 2, hair + 3, hair + 4}, {hair + 1, hair + 2, hair + 3, hair + 4}};
        connectFailedText = pick("Không kết nối được máy chủ", "Cannot connect to the server");
        connectionLostText = pick("Mất kết nối", "Connection lost");
        reconnectText = pick("Đang kết nối lại...", "Reconnecting...");
        rankLabels = new String[] {"", pick("Tinh anh", "Elite"), pick("Thủ lĩnh", "Leader"), pick("Trùm", "Boss")};
        noDateLabel = pick("Vĩnh viễn", "Permanent");
        monthsLabel = pick(" tháng", " months");
        weeksLabel = pick(" tuần", " weeks");
        daysLabel = pick(" ngày", " days");
        hoursLabel = pick(" giờ", " hours");
        minutesLabel = pick(" phút", " minutes");
        // Copies waitText, which is already set above, so the two texts stay equal.
        loadingText = waitText;
        publicTabTexts = new String[] {pick("Chung", "Public"), pick("Lời nói trong bản đồ.", "What is said in the map.")};
        hintsTabTexts = new String[] {pick("Gợi ý", "Hints"), pick("Gõ phím chữ để nói.", "Type a letter key to talk.")};
        // The first text names the tab and the rest are its first lines, giving the keys for tabs,
        // scrolling and writing.
        keysTabTexts = new String[] {pick("Phím", "Keys"), pick("4/6: đổi thẻ", "4/6: tabs"), pick("2/8: cuộn", "2/8: scroll"), pick("5: viết", "5: write")};
        systemTabTexts = new String[] {pick("Hệ thống", "System"), pick("Tin của máy chủ.", "The server's news.")};
        privateTabText = pick("Tin nhắn riêng.", "Private messages.");
        // Some entries carry a leading space and others don't, so callers join them to numbers as
        // they stand.
        tierLabels = new String[] {pick("xu", "coins"), pick(" thắng", " won"), pick("thua", "lost"), pick("cược", "bet"), pick("nhận", "got"), pick(" tặng", " gave"), pick("mất", "paid")};
        confirmLabel = pick("Đóng", "Close");
        menuLabel = pick("Menu", "Menu");
        chatLabel = pick("Chat", "Chat");
        chatTabsLabel = pick("Thẻ chat", "Chat tabs");
        smsSentText = pick("Đã gửi tin nhắn.", "The message was sent.");
        smsFailedText = pick("Không gửi được tin nhắn.", "The message was not sent.");
        stopLabel = pick("Dừng auto", "Stop auto");
        // The order here fixes which index each tool's label has.
        toolLabels = new String[] {pick("Vòng Okaza", "Okaza loop"), pick("Nhận định kỳ", "Repeated request"), pick("Theo sau", "Follow"), pick("Gửi lặp", "Repeated send"), pick("Tách thẻ", "Disassemble")};
        autoLabel = pick("Auto", "Auto");
        giveLabel = pick("Cài đặt cho", "Giving settings");
        itemsLabel = pick("Vật phẩm", "Items");
        hourLabel = pick("Giờ", "Hour");
        minuteLabel = pick("Phút", "Minute");
        reviveLabel = pick("Hồi sinh", "Revive");
        attackLabel = pick("Đánh", "Attack");
        classLabel = pick("Lớp (1-6)", "Class (1-6)");
        accountLabel = pick("Tài khoản", "Account");
        passwordLabel = pick("Mật khẩu", "Password");
        registerText = pick("Nhập tài khoản và mật khẩu mới", "Enter a new account and password");
    }

    public static void _clears() {
    }
}
