/*
 * Holds a byte array, a name and two ints, offset and length, in final fields set once by the
 * constructor.
 */
package app.chat.ui;

public final class ByteChunk {
    public final byte[] data;
    public final String name;
    public final int offset;
    public final int length;

    public ByteChunk(int offset, int length, String name, byte[] data) {
        this.data = data;
        this.name = name;
        this.offset = offset;
        this.length = length;
    }
}
