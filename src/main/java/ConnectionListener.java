/**
 * A PacketStream entry point that also hears when the connection fails, is made or is lost.
 */
public interface ConnectionListener {
    void connectFailed() ;
    /**
     * Takes the PacketStream that this entry point is given.
     */
    void accept(PacketStream packetStream) ;
    void connected() ;
    void connectionLost() ;
}
