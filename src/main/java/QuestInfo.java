/**
 * The main quest's progress: the step reached and the steps.
 */
public final class QuestInfo {
    /**
     * An index into steps. Nothing here checks it against steps.length.
     */
    public int step;
    /** One entry a step: the NPC template (Short) to see. */
    public Object[] steps = new Object[0];
}
