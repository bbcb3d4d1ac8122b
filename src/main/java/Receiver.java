/**
 * Accepts a PacketStream to consume, returning nothing to the caller.
 */
public interface Receiver {
    void accept(PacketStream packetStream) ;
}
