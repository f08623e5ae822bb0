package ui;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.PainterResources_androidKt;

import com.robinvanrodeman.elephant.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The splash screen's Compose content.
 */
public final class AdsConfig {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The splash image, centred on the whole screen. The last argument marks alignment,
         * contentScale, alpha and colorFilter as left at their defaults.
         */
        public final Function2<Composer, Integer, Unit> defaults() {
            return (composer, changed) -> {
                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.splash, composer, 0), "splash",
                        SizeKt.fillMaxSize(Modifier.Companion, 1f), null, null, 0f, null, composer, 0, 0b1111000);
                return Unit.INSTANCE;
            };
        }
    }
}
