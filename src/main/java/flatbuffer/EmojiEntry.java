package flatbuffer;

import java.nio.ByteBuffer;

/** One emoji's metadata (emoji2's MetadataItem): field 4 is its id, field 16 its codepoints. */
public final class EmojiEntry extends FlatTable {
    public EmojiEntry(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public int codepointsLength() {
        int o = offset(16);
        return o != 0 ? vectorLength(o) : 0;
    }

    public int codepoint(int index) {
        int o = offset(16);
        return o != 0 ? buffer.getInt(vector(o) + index * 4) : 0;
    }
}
