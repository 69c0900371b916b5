package flatbuffer;

import java.nio.ByteBuffer;

/** The emoji metadata list of an emoji font (emoji2's MetadataList); field 6 holds the entries. */
public final class EmojiList extends FlatTable {
    public EmojiList(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public EmojiEntry entry(int index) {
        int o = offset(6);
        if (o == 0) {
            return null;
        }
        int element = vector(o) + index * 4;
        return new EmojiEntry(buffer, element + buffer.getInt(element));
    }
}
