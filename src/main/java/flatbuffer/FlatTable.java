package flatbuffer;

import java.nio.ByteBuffer;

/** A table inside a FlatBuffers buffer (FlatBuffers' Table): position is where it starts. */
public class FlatTable {
    public final ByteBuffer buffer;
    public final int position;

    public FlatTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Offset of a field from the table start, or 0 when the field is absent. */
    public final int offset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /** Start of the elements of the vector field at offset. */
    public final int vector(int offset) {
        offset += position;
        return offset + buffer.getInt(offset) + 4;
    }

    public final int vectorLength(int offset) {
        offset += position;
        return buffer.getInt(offset + buffer.getInt(offset));
    }
}
