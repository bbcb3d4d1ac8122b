public final class NamedPosition
{
    public short posX;
    public short posY;
    public String name;
    public boolean visible;
    public boolean arrived;
    private static int[] constants;
    
    public NamedPosition(final String name, final short posX, final short posY) {
        super();
        // The initial value comes from the static table, which the static block fills before any
        // instance exists.
        this.visible = (NamedPosition.constants[0] != 0);
        this.posX = posX;
        this.posY = posY;
        this.name = name;
    }
    
    // Sets up the static state of the class
    public static void _cinitclone() {
        initConstants();
    }
    
    private static void initConstants() {
        // The table has a single entry, read only by the constructor.
        NamedPosition.constants = new int[1];
        NamedPosition.constants[0] = (0x11 ^ 0x4f ^ (0x27 ^ 0x32)) & ("  ".length() ^ (0xc ^ 0x45) ^ -" ".length());
    }
    
    static {
        NHQuyet.regClass(118);
        _cinitclone();
    }
    
    public static void _clears() {
    }
}
