/*
 * Zero-argument function that finds the prg_loading ProgressBar in its SoundsListitemView. That
 * view wraps it in LazyKt.lazy as prgDuration, so the lookup runs once on first access.
 */
package sounds.robin.com.soundsfw3.views;

import android.widget.ProgressBar;

import com.robinvanrodeman.elephant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoadingBarLookup extends Lambda implements Function0 {
    final SoundsListitemView view;

    @Override
    public final ProgressBar invoke() {
        return this.view.findViewById(R.id.prg_loading);
    }

    LoadingBarLookup(SoundsListitemView soundsListitemView) {
        super(0);
        this.view = soundsListitemView;
    }
}
