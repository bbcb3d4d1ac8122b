public final class TaskInfo {

    public int type;
    public int progress;
    public int goal;
    public String title;
    public String description;
    public int monsterType;
    public int mapId;

    static {
        NHQuyet.regClass(142);
        _cinitclone();
    }

    /**
     * A task: its progress toward the goal (done when progress >= goal), and the monster type and
     * map it is about.
     */
    public TaskInfo(byte type, int progress, int goal, String title,
             String description, int monsterType, int mapId) {
        this.progress = progress;
        this.goal = goal;
        this.type = type;
        this.title = title;
        this.description = description;
        this.monsterType = monsterType;
        this.mapId = mapId;
    }

    public static void _cinitclone() {
    }

    public static void _clears() {
    }
}
