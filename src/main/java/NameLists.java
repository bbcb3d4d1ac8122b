/**
 * AutoReceiver's item ids to receive (comma list) and its other setting.
 */
public final class NameLists {
    public static String receiveList = "";
    public static String extra = "";
}
