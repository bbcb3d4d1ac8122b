/**
 * Holds one applied effect. Its template comes from the shared static templates table by type
 * index, so that table must be filled before construction. The duration is divided by 1000 with
 * integer division, so 5000 becomes 5 and 1999 becomes 1.
 */
public final class ActiveEffect {
    public EffectTemplate template;
    public int startTime;
    public int duration;
    public short flags;
    private static int[] constants;
    public static EffectTemplate[] templates;

    public ActiveEffect(byte typeIndex, int startTime, int duration, short flags) {
        this.template = templates[typeIndex];
        this.startTime = startTime;
        this.duration = duration / constants[0];
        this.flags = flags;
    }

    static {
        NHQuyet.regClass(103);
        _cinitclone();
    }

    public static void _cinitclone() {
        initConstants();
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 1000;
    }

    public static void _clears() {
    }
}
