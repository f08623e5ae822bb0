/*
 * A TabLayout subclass with only the constructor that layout inflation calls with XML attributes;
 * all tab behaviour is TabLayout's.
 */
package sounds.robin.com.soundsfw3.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The main screen's tab row.
 */
public final class SoundTabLayout extends TabLayout {
    public SoundTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
