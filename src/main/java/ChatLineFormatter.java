/**
 * Holds display fields for chat lines and builds multi-line text from comma-separated records.
 * formatLines splits the input on newlines and skips blank lines. It reads field 0 as text, field
 * 1 as an integer tier, field 2 as a number passed through Util.groupDigits and field 3 as a value
 * placed after Resources.tierLabels[0]. Tiers 0 to 5 each get a prefix ("c0", "c1" or "c2") and
 * their own tier label. The result collects in formatted, one line per record.
 */
public final class ChatLineFormatter
{
    public String label = "";
    public ItemInstance[] items;
    public String name;
    public String prefix;
    public String formatted;
    public String suffix;
    public int spacing;
    public int maxWidth;
    public int lineHeight;
    public int count;
    public int columns;
    public int rowIndex;
    public int lastIndex;
    public int offset;
    public int depth;
    public int flags;

    public static void _cinitclone() {
    }

    public static void _clears()
    {
    }

    public ChatLineFormatter() {
        name = "";
        prefix = "";
        formatted = "";
        suffix = "";
        new SyncVector();
    }

    public void formatLines(String text)
    {
        String[] lines = Util.split(text, "\n");
        // Cleared first, so each call replaces the earlier result instead of appending to it.
        formatted = "";
        try
        {
            for (int i = 0; i < lines.length; i++)
            {
                if (!(lines[i].trim()).equals(""))
                {
                    try
                    {
                        String[] parts = Util.split(lines[i].trim(), ",");
                        // A non-numeric tier, or a missing field that the chosen branch reads,
                        // throws and drops only that record through the inner catch.
                        int tier = Integer.parseInt(parts[1]);
                        String line = parts[0];
                        if (tier == 0) {
                            // Tiers 0 and 4 join the label straight onto the text with no space,
                            // unlike the others; e.g. "x,1,1000,5" gives "c1x " + tierLabels[2] +
                            // " " + grouped 1000 + " " + tierLabels[0] + " 5".
                            line = "c0" + line + Resources.tierLabels[1] + " " + Util.groupDigits(parts[2]) + " " + Resources.tierLabels[0] + " " + parts[3];
                        } else if (tier == 1)
                        {
                            line = "c1" + line + " " + Resources.tierLabels[2] + " " + Util.groupDigits(parts[2]) + " " + Resources.tierLabels[0] + " " + parts[3];
                        }
                        else if (tier == 2)
                        {
                            line = "c2" + line + " " + Resources.tierLabels[3] + " " + Util.groupDigits(parts[2]) + " " + Resources.tierLabels[0] + " " + parts[3];
                        }
                        else if (tier == 3)
                        {
                            line = "c1" + line + " " + Resources.tierLabels[4] + " " + Util.groupDigits(parts[2]) + " " + Resources.tierLabels[0] + " " + parts[3];
                        }
                        else if (tier == 4)
                        {
                            line = "c1" + line + Resources.tierLabels[5] + " " + Util.groupDigits(parts[2]) + " " + Resources.tierLabels[0] + " " + parts[3];
                        }
                        else if (tier == 5)
                        {
                            line = "c2" + line + " " + Resources.tierLabels[6] + " " + Util.groupDigits(parts[2]) + " " + Resources.tierLabels[0] + " " + parts[3];
                        }
                        // A tier outside 0 to 5 matches no branch, so field 0 is still added as a
                        // line, unprefixed, and fields 2 and 3 are never read.
                        formatted += line + "\n";
                    }
                    catch (Exception _ex)
                    {
                        // Malformed lines are skipped
                    }
                }
            }
        }
        catch (Exception _ex) {};
    }

    static
    {
        NHQuyet.regClass(148);
        _cinitclone();
    }
}
