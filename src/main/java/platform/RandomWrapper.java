package platform;

import java.util.Random;

/** A random source backed by a java.util.Random that subclasses supply (Kotlin's AbstractPlatformRandom). */
public abstract class RandomWrapper {
    public abstract Random getRandom();
}
