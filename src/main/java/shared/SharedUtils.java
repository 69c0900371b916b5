package shared;

import channels.MessageChannel;

/** Creates channels (kotlinx's Channel(capacity, ...)); the overflow and flag arguments are kotlinx defaults. */
public final class SharedUtils {
    public static MessageChannel createChannel(int capacity, int onBufferOverflow, int flags) {
        return new MessageChannel(capacity);
    }
}
