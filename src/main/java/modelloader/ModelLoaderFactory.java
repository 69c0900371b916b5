package modelloader;

import androidx.core.util.Pools;

import java.util.ArrayList;

/** The model loaders known by model and data class (Glide's MultiModelLoaderFactory). */
public final class ModelLoaderFactory {
    public final Pools.Pool throwableListPool;
    /** Each entry is {modelClass, dataClass}. */
    public final ArrayList<Class[]> entries = new ArrayList<>();

    public ModelLoaderFactory(Pools.Pool throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList result = new ArrayList();
        for (Class[] entry : entries) {
            if (!result.contains(entry[1]) && entry[0].isAssignableFrom(modelClass)) {
                result.add(entry[1]);
            }
        }
        return result;
    }
}
