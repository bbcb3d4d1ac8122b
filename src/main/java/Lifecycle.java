/**
 * Adds pause, resume and stop to a PacketStream entry point.
 */
public interface Lifecycle {
    void pause() ;
    void accept(PacketStream packetStream) ;
    void resume() ;
    void stop() ;
}
