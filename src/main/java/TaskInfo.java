public final class TaskInfo {

    public int type;
    public int startTime;
    public int endTime;
    public String title;
    public String description;
    public int minLevel;
    public int maxLevel;

    static {
        NHQuyet.regClass(142);
        _cinitclone();
    }

    /**
     * minMount and maxMount land in minLevel and maxLevel; DemonTask uses them as monster type and map
     * id and treats startTime >= endTime as done.
     */
    public TaskInfo(byte type, int startTime, int endTime, String title,
             String description, int minMount, int maxMount) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.type = type;
        this.title = title;
        this.description = description;
        this.minLevel = minMount;
        this.maxLevel = maxMount;
    }

    public static void _cinitclone() {
    }

    public static void _clears() {
    }
}
