/*
 * Wraps one non-null value as a Glide Resource: get returns it, the size is always 1, recycle does
 * nothing, and the resource class is the value's runtime class.
 */
package app.provider;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;

public class ConstantProvider <T> implements Resource<T> {

    protected final T value;

    public ConstantProvider(T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void recycle() {

    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }
}
