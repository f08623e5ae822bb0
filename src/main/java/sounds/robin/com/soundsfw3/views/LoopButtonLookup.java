/*
 * Zero-argument function that finds the btn_loop Button in its SoundsListitemView. That view wraps
 * it in LazyKt.lazy as btnLoop, so the lookup runs once on first access.
 */
package sounds.robin.com.soundsfw3.views;

import android.widget.Button;

import com.robinvanrodeman.elephant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoopButtonLookup extends Lambda implements Function0 {
    final SoundsListitemView view;

    @Override
    public final Button invoke() {
        return this.view.findViewById(R.id.btn_loop);
    }

    LoopButtonLookup(SoundsListitemView soundsListitemView) {
        super(0);
        this.view = soundsListitemView;
    }
}
