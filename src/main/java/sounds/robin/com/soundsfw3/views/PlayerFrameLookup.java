/*
 * Zero-argument function that finds the frm_player FrameLayout in its SoundsListitemView. That
 * view wraps it in LazyKt.lazy as frmProgress, so the lookup runs once on first access.
 */
package sounds.robin.com.soundsfw3.views;

import android.widget.FrameLayout;

import com.robinvanrodeman.elephant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlayerFrameLookup extends Lambda implements Function0 {
    final SoundsListitemView view;

    @Override
    public final FrameLayout invoke() {
        return this.view.findViewById(R.id.frm_player);
    }

    PlayerFrameLookup(SoundsListitemView soundsListitemView) {
        super(0);
        this.view = soundsListitemView;
    }
}
