package moblie.bikerenterz.serviceapis;

import butterknife.Unbinder;

/**
 * An {@link Unbinder} that does nothing.
 */
public final class NoOpUnbinder implements Unbinder {

    /**
     * The body holds no state, so calling it any number of times does nothing.
     */
    @Override
    public void unbind() {
    }
}
