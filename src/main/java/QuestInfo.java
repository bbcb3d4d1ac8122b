/**
 * The main quest's progress: the step reached and the steps.
 */
public final class QuestInfo {
    public int startTime;
    /** One entry a step: the NPC template (Short) to see. */
    public Object[] duration = new Object[0];
}
