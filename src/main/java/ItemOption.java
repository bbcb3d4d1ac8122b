/**
 * Builds an item option's display label from its shared template and its number, and for some
 * template codes adds the range of values the option covers. The static block registers the class
 * with NHQuyet and then fills the constants table, which getRangeLabel reads to pick the span for
 * each template.code; _clears does nothing.
 */
public final class ItemOption {
    public int number;
    public OptionTemplate template;
    public byte typeCode;

    static {
        NHQuyet.regClass(29);
        _cinitclone();
    }

    /**
     * The template's name, each "#" replaced by the number.
     */
    public final String getLabel() {
        return Util.replaceAll(template.name, "#", String.valueOf(number));
    }

    /**
     * The option takes the template at templateIndex in World.optionTemplates: the shared object,
     * not a copy.
     */
    public ItemOption(int templateIndex, int number) {
        this.number = number;
        // The index is not range-checked, so an index outside World.optionTemplates throws
        // ArrayIndexOutOfBoundsException.
        template = World.optionTemplates[templateIndex];
    }

    // Options spanning several levels also show the covered range, e.g. "Name (first-last)"
    public final String getRangeLabel() {
        // Codes 0, 1 and 21 to 26 take the else branch with a span of 50: for example, number 60
        // gives "(11-60)".
        if (template.code != 0 && template.code != constants[0] && template.code != constants[1] && template.code != constants[2] && template.code != constants[3] && template.code != constants[4] && template.code != constants[5] && template.code != constants[6]) {
            // Codes 6 to 9 and code 19 span 10: for example, number 30 gives "(21-30)".
            if (template.code == constants[7] || template.code == constants[8] || template.code == constants[9] || template.code == constants[10] || template.code == constants[11]) {
                return Util.replaceAll(template.name, "#", String.valueOf(number)) + " (" + (number - constants[16] + constants[0]) + "-" + number + ")";
            }
            // Codes 2 to 5, 10 to 15, 17, 18 and 20 span 5 (number 12 gives "(8-12)"). Code 16
            // spans 3 (number 12 gives "(10-12)"). Any other code gets only the label.
            return template.code != constants[12] && template.code != constants[13] && template.code != constants[14] && template.code != constants[15] && template.code != constants[16] && template.code != constants[17] && template.code != constants[18] && template.code != constants[19] && template.code != constants[20] && template.code != constants[21] && template.code != constants[22] && template.code != constants[23] && template.code != constants[24] ? (template.code == constants[25] ? Util.replaceAll(template.name, "#", String.valueOf(number)) + " (" + (number - constants[13] + constants[0]) + "-" + number + ")" : Util.replaceAll(template.name, "#", String.valueOf(number))) : Util.replaceAll(template.name, "#", String.valueOf(number)) + " (" + (number - constants[15] + constants[0]) + "-" + number + ")";
        } else {
            return Util.replaceAll(template.name, "#", String.valueOf(number)) + " (" + (number - constants[26] + constants[0]) + "-" + number + ")";
        }
    }

    /**
     * Has no initializer, so the table filled by the static block is not reset when this
     * declaration runs.
     */
    private static int[] constants;

    public static void _clears() {
    }

    /**
     * Fills the 27 values that getRangeLabel compares template.code against and subtracts from
     * number. It must run before the first getRangeLabel call.
     */
    public static void _cinitclone() {
        constants = new int[27];
        constants[0] = 1;
        constants[1] = 21;
        constants[2] = 22;
        constants[3] = 23;
        constants[4] = 24;
        constants[5] = 25;
        constants[6] = 26;
        constants[7] = 6;
        constants[8] = 7;
        constants[9] = 8;
        constants[10] = 9;
        constants[11] = 19;
        constants[12] = 2;
        constants[13] = 3;
        constants[14] = 4;
        constants[15] = 5;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 12;
        constants[19] = 13;
        constants[20] = 14;
        constants[21] = 15;
        constants[22] = 17;
        constants[23] = 18;
        constants[24] = 20;
        constants[25] = 16;
        constants[26] = 50;
    }
}
