/**
 * A playing movement track: its animator and speed.
 */
public final class AnimTrack {
    /**
     * animator has type AnimTrack, so one track refers to another.
     */
    public AnimTrack animator;
    public int speed;
}
