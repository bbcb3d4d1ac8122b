/**
 * Holds a numeric code plus title and summary strings; no method here reads or sets them.
 */
public final class Record {
    public int code;
    public String title;
    public String summary;

    public static void _cinitclone() {
    }

    public static void _clears() {
    }

    static {
        NHQuyet.regClass(36);
        Record._cinitclone();
    }
}
