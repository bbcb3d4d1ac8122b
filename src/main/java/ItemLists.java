/**
 * AutoReceiver's item ids to receive (comma list) and its other setting.
 */
public final class ItemLists {
    /**
     * Both start as empty strings, not null.
     */
    public static String receiveList = "";
    public static String extra = "";
}
