/*
 * Zero-argument function that finds the txt_name TextView in its SoundsListitemView. That view
 * wraps it in LazyKt.lazy as txtName, so the lookup runs once on first access.
 */
package sounds.robin.com.soundsfw3.views;

import android.widget.TextView;

import com.robinvanrodeman.elephant.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NameTextLookup extends Lambda implements Function0 {
    final SoundsListitemView view;

    @Override
    public final TextView invoke() {
        return this.view.findViewById(R.id.txt_name);
    }

    NameTextLookup(SoundsListitemView soundsListitemView) {
        super(0);
        this.view = soundsListitemView;
    }
}
