package app.pool;

import com.bumptech.glide.util.pool.FactoryPools;

/** Creates the objects of a Glide FactoryPools pool. */
public interface InstanceFactory extends FactoryPools.Factory {
}
