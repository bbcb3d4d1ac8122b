/**
 * A set of image ids, as the attack marker's frames.
 */
public final class ImageSet {
    public int[] images;

    public ImageSet(int[] images) {
        // The array is kept as passed, not copied.
        this.images = images;
    }
}
