/*
 * Runs the app inside Robolectric from the launcher intent to the main screen and prints what it
 * shows. The splash activity is built and set up, the main looper is advanced 100 ms at a time
 * until the splash starts another activity, and that intent builds MainActivity. After one more
 * idle it prints each tab title, marking the selected one, and the visible texts of each laid-out
 * row of the selected page.
 */
package sounds.robin.com.soundsfw3;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.robinvanrodeman.elephant.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the phone's launcher does, runs the main looper until the activity that the
 * splash opens is up, and prints what its screen shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivityCompose splash = Robolectric.buildActivity(SplashActivityCompose.class, launch).setup().get();
        Intent next;
        // The loop has no limit, so it only ends once the splash has started an activity.
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("[tab] " + tabs.getTabAt(i).getText() + (tabs.getSelectedTabPosition() == i ? " (selected)" : ""));
        }
        // FragmentStateAdapter tags each page fragment with f plus its item id, here the position,
        // so the selected tab's index finds its page.
        RecyclerView page = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("f" + tabs.getSelectedTabPosition()).getView();
        // Only rows the RecyclerView has laid out are its children, so a long list prints just the
        // rows on screen.
        for (int i = 0; i < page.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            texts(page.getChildAt(i), row);
            System.out.println("[row]" + row);
        }
    }

    private static void texts(View view, StringBuilder row) {
        // Views that are not VISIBLE are skipped along with their children, so a header's
        // secondary button is printed only when shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            row.append(" | ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
