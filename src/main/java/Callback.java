/**
 * Takes an action id and an accompanying data object; implementers decide what each id means.
 */
public interface Callback {
    void handle(int actionId, Object data) ;
}
