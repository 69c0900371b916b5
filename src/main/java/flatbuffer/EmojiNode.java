package flatbuffer;

import android.util.SparseArray;

/** A node of the emoji codepoint trie (emoji2's MetadataRepo.Node). */
public final class EmojiNode {
    public final SparseArray<EmojiNode> children;
    public EmojiMetadata data;

    public EmojiNode(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds data under its codepoints start to end (inclusive). */
    public void put(EmojiMetadata data, int start, int end) {
        int codepoint = data.getMetadataItem().codepoint(start);
        EmojiNode node = children.get(codepoint);
        if (node == null) {
            node = new EmojiNode(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(data, start + 1, end);
        } else {
            node.data = data;
        }
    }
}
