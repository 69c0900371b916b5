package flatbuffer;

import app.actionmode.ActionModeWrapper;

/** Entry index of the emoji list held by its repository (emoji2's EmojiMetadata). */
public final class EmojiMetadata {
    public final ActionModeWrapper repo;
    public final int index;

    public EmojiMetadata(ActionModeWrapper repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The metadata entry. */
    public EmojiEntry getMetadataItem() {
        return ((EmojiList) repo.callback).entry(index);
    }

    /** Number of codepoints. */
    public int getCodepointsLength() {
        return getMetadataItem().codepointsLength();
    }
}
