/**
 * store takes a pair of strings, and flush is a separate call.
 */
public interface Notifier {
    void flush() ;
    void store(String str, String str2) ;
}
