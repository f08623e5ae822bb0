/*
 * Declares a FileProvider subclass with no overrides, so it behaves as the androidx FileProvider
 * under its own class name; its Companion has no members.
 */
package sounds.robin.com.soundsfw3.utils;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExternalFileProvider extends FileProvider {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
