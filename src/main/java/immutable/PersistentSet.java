package immutable;

import java.util.Set;

/**
 * A set that is never changed in place: with and without each give a set, a new one when the
 * element changes it.
 */
public interface PersistentSet extends Set {
    PersistentSet with(Object element);

    PersistentSet without(Object element);
}
