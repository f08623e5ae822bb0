/*
 * Zero-argument function that finds the img_play_state ImageView in its SoundsListitemView. That
 * view wraps it in LazyKt.lazy as imgPlayState, so the lookup runs once on first access.
 */
package sounds.robin.com.soundsfw3.views;

import android.widget.ImageView;

import com.robinvanrodeman.elephant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PlayStateImageLookup extends Lambda implements Function0 {
    final SoundsListitemView view;

    @Override
    public final ImageView invoke() {
        return this.view.findViewById(R.id.img_play_state);
    }

    PlayStateImageLookup(SoundsListitemView soundsListitemView) {
        super(0);
        this.view = soundsListitemView;
    }
}
