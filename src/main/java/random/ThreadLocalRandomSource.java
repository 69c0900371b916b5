/*
 * Supplies the calling thread's own ThreadLocalRandom, so threads never share one generator.
 */
package random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import platform.RandomWrapper;

public final class ThreadLocalRandomSource extends RandomWrapper {
    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
