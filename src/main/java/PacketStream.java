import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Pairs a command byte with either a read stream over a given buffer or a growable write stream.
 * The one-argument constructor sets up writing, the two-argument one reading, and the no-argument
 * one leaves both null. close closes whichever streams exist.
 */
public final class PacketStream {

  public byte type;
  DataOutputStream output = null;
  private ByteArrayInputStream inBuffer = null;
  ByteArrayOutputStream outBuffer = null;
  DataInputStream input = null;

  static {
    NHQuyet.regClass(109);
    _cinitclone();
  }

  public PacketStream(final byte cmd, final byte[] buffer) {
    this.type = cmd;
    this.inBuffer = new ByteArrayInputStream(buffer);
    this.input = new DataInputStream(inBuffer);
  }

  public PacketStream() {
  }

  public PacketStream(final byte cmd) {
    this.type = cmd;
    this.outBuffer = new ByteArrayOutputStream();
    this.output = new DataOutputStream(outBuffer);
  }

  public DataInputStream getInput() {
    return input;
  }

  public void close() {
    // An IOException from either close is ignored. If closing input throws, output is left open.
    try {
      if (input != null) {
        input.close();
      }
      if (output != null) {
        output.close();
      }
    } catch (IOException ex) {
    }
  }

  public static void _cinitclone() {
  }

  public static void _clears() {
  }
}
