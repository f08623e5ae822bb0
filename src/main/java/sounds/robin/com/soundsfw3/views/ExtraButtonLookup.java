/*
 * Zero-argument function that finds the btn_extra Button in its SoundsListitemView.
 * SoundsListitemView wraps it in LazyKt.lazy as btnOverflow, so the lookup runs on first access
 * and is then cached.
 */
package sounds.robin.com.soundsfw3.views;

import android.widget.Button;

import com.robinvanrodeman.elephant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExtraButtonLookup extends Lambda implements Function0 {
    final SoundsListitemView view;

    @Override
    public final Button invoke() {
        return this.view.findViewById(R.id.btn_extra);
    }

    ExtraButtonLookup(SoundsListitemView soundsListitemView) {
        super(0);
        this.view = soundsListitemView;
    }
}
