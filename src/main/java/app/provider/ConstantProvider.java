package app.provider;

import checks.NullChecks;
import values.ValueProvider;

/**
 * Supplies one fixed value; release frees nothing because the value is held directly.
 */
public class ConstantProvider <T> implements ValueProvider<T> {

    protected final T value;

    public ConstantProvider(T value) {
        // Null is rejected here, so get and getValueClass never see a null value.
        this.value = NullChecks.requireNonNull(value);
    }

    @Override
    public void release() {

    }

    @Override
    public final int kind() {
        return 1;
    }

    @Override
    public Class<T> getValueClass() {
        return (Class<T>) value.getClass();
    }

    @Override
    public final T get() {
        return value;
    }
}
