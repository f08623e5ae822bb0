/*
 * Supplies the main screen's ViewPager2 with its pages: the pager asks getItemCount for the page
 * count and createFragment for each position, and FragmentStateAdapter keeps and restores those
 * fragments through the given manager and lifecycle.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import sounds.robin.com.soundsfw3.fragments.AboutFragment;
import sounds.robin.com.soundsfw3.fragments.SoundsFragment;

/**
 * The main pager's two pages: 0 the sounds, 1 the about page.
 */
public final class SoundPagerAdapter extends FragmentStateAdapter {
    public SoundPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // Any position other than 0 gets an AboutFragment, which is correct only while the count
        // stays 2.
        return position == 0 ? new SoundsFragment() : new AboutFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
