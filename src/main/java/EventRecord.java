/**
 * Public-field record of row, amount, total, text and owning item; only text is initialised, to an
 * empty string.
 */
public final class EventRecord {
    public int row;
    public int amount;
    public int total;
    public String text;
    public ItemInstance owner;

    static {
        NHQuyet.regClass(155);
        _cinitclone();
    }

    public static void _clears() {
    }

    public static void _cinitclone() {
    }

    public EventRecord() {
        text = "";
    }
}
