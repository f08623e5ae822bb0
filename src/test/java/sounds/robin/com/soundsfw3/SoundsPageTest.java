/*
 * Robolectric tests that drive MainActivity through its real views: the sound list and its play,
 * loop, share and ringtone controls, the about tab's header, and a bound store row. Before each
 * test, every bundled sound gets a known duration in ShadowMediaPlayer and each MediaPlayer the
 * app creates is recorded. FileProvider's static cache is then cleared, the activity is built and
 * the looper is idled. The helpers find a row by page and position, check its icon and progress
 * bar, and tap an option in the latest dialog, so tests stay short sequences of clicks, idles and
 * assertions.
 */
package sounds.robin.com.soundsfw3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sounds.robin.com.soundsfw3.MainActivityTest.idle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.robinvanrodeman.elephant.R;

import items.ItemBindable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import models.HeaderModel;
import models.SoundsItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import playback.PlaybackState;
import playback.Progress;

import store.StoreItemModel;

@RunWith(RobolectricTestRunner.class)
public class SoundsPageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener in creation order, so players.get(0) is the first player the
     * app created; the first test relies on clicking row 0 before any other row.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    /** Registers each bundled sound as one second long, as a phone's decoder would read it. */
    @Before
    public void startWithSounds() {
        TypedArray files = this.app.getResources().obtainTypedArray(R.array.sound_files);
        for (int i = 0; i < files.length(); i++) {
            // ShadowMediaPlayer looks up media info by data source, so this URI has to match the
            // one the app hands its player.
            Uri sound = Uri.parse("android.resource://" + this.app.getPackageName() + "/" + files.getResourceId(i, 0));
            // MediaInfo(1000, 0) gives each sound a 1000 ms duration and no preparation delay; the
            // loop test's idle times are measured against this length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(this.app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
        // The listener is static on ShadowMediaPlayer and appends every new player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> this.players.add(player));
        // FileProvider keeps its roots in a static cache, which would hold an earlier test's folders.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // setup() moves the activity through create, start and resume, so its pager and lists
        // exist before idling.
        this.main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
    }

    private View row(int page, int position) {
        // ViewPager2's FragmentStateAdapter tags page fragments "f" plus the item id, which here
        // equals the page index; the cast needs the fragment's root view to be the RecyclerView.
        RecyclerView list = (RecyclerView) this.main.getSupportFragmentManager().findFragmentByTag("f" + page).getView();
        // Returns null for rows that are not laid out, so position must be a visible row or this
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertShows(int position, int icon, boolean progress) {
        View row = row(0, position);
        // Compares the resource id the drawable was inflated from, not the drawable object.
        assertEquals(icon, shadowOf(((ImageView) row.findViewById(R.id.img_play_state)).getDrawable()).getCreatedFromResId());
        // Any progress above zero counts as showing progress, so a paused sound passes true and a
        // reset row passes false.
        assertEquals(progress, ((ProgressBar) row.findViewById(R.id.prg_loading)).getProgress() > 0);
    }

    /**
     * The option index is the item's position in the dialog list; it is passed as both position
     * and id.
     */
    private void chooseOption(int sound, int button, int option) {
        row(0, sound).findViewById(button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        idle(100);
    }

    @Test
    public void soundsPlayPauseOneAtATimeLoopAndEnd() {
        String[] names = this.app.getResources().getStringArray(R.array.sound_names);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) row(0, i).findViewById(R.id.txt_name)).getText().toString());
        }
        // One click starts row 0, and a second click pauses it while keeping its progress.
        row(0, 0).performClick();
        idle(300);
        assertTrue(this.players.get(0).isPlaying());
        assertShows(0, R.drawable.pause, true);
        row(0, 0).performClick();
        idle(100);
        assertFalse(this.players.get(0).isPlaying());
        assertShows(0, R.drawable.play_arrow, true);

        // Starting row 1 resets row 0 to the play icon with zero progress, which shows only one
        // sound plays at a time.
        row(0, 1).performClick();
        idle(100);
        assertShows(0, R.drawable.play_arrow, false);
        assertShows(1, R.drawable.pause, true);
        row(0, 1).findViewById(R.id.btn_loop).performClick();
        // 2000 ms is twice the 1000 ms sound length, so a pause icon afterwards shows the sound
        // looped rather than ended.
        idle(2000);
        assertTrue(this.players.get(1).isLooping());
        assertTrue(row(0, 1).findViewById(R.id.btn_loop).isActivated());
        assertShows(1, R.drawable.pause, true);
        row(0, 1).findViewById(R.id.btn_loop).performClick();
        assertFalse(this.players.get(1).isLooping());
        // Once looping is off, 1100 ms covers more than one full 1000 ms pass, so the sound ends
        // and the row resets.
        idle(1100);
        assertShows(1, R.drawable.play_arrow, false);
    }

    @Test
    public void soundRowShowsTheRecordFrameOnlyForAProgressOfZeroDuration() {
        View row = LayoutInflater.from(this.main).inflate(R.layout.item_sound, null);
        ((ItemBindable) row).bind(new SoundsItemModel(new Progress("Rec", 0, 0), 0, null, null, null, null), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.frm_record).getVisibility());
        for (int id : new int[] { R.id.frm_player, R.id.btn_loop, R.id.btn_extra }) {
            assertEquals(View.GONE, row.findViewById(id).getVisibility());
        }
        ((ItemBindable) row).bind(new SoundsItemModel(new PlaybackState("Rec"), 0, null, null, null, null), 0);
        assertEquals(View.GONE, row.findViewById(R.id.frm_record).getVisibility());
        for (int id : new int[] { R.id.frm_player, R.id.btn_loop, R.id.btn_extra }) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }
    }

    @Test
    public void shareSendsTheCopiedSoundsFileProviderAddress() {
        // Option 0 of row 0's extra menu is share; the started chooser carries the ACTION_SEND
        // intent in EXTRA_INTENT.
        chooseOption(0, R.id.btn_extra, 0);
        Intent send = shadowOf(this.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.robinvanrodeman.elephant.fileprovider/sounds/trumpet.wav"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared address only works if the sound was first copied into the external files
        // directory with some content.
        assertTrue(new File(this.app.getExternalFilesDir(null), "trumpet.wav").length() > 0);
    }

    @Test
    public void setAsRingtoneOnlyWhenWritingSettingsIsAllowed() {
        MainActivityTest.writeSettingsAsOnAPhone(this.app);
        // A long click opens the same options as the extra button, and item 1 sets the ringtone.
        row(0, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult request = shadowOf(this.main).getNextStartedActivityForResult();
        // Without the write-settings permission the app asks for it by starting an activity for a
        // result; cancelling must leave no ringtone set.
        shadowOf(this.main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(this.app, RingtoneManager.TYPE_RINGTONE));

        shadowOf(this.app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        // With the permission granted, the same option sets row 1's copied file as the default
        // ringtone.
        chooseOption(1, R.id.btn_extra, 1);
        assertEquals(Uri.parse("content://com.robinvanrodeman.elephant.fileprovider/sounds/rumble.wav"), RingtoneManager.getActualDefaultRingtoneUri(this.app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void aboutPageSharesTheAppAndAHeaderWithoutSecondaryTextHidesItsButton() {
        ((TabLayout) this.main.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 is the about page; its fragment is tagged "f1" once the pager has settled.
        idle(1000);
        View header = row(1, 0);
        assertEquals("Elephant Sounds", ((TextView) header.findViewById(R.id.txt_title)).getText().toString());
        TextView share = header.findViewById(R.id.btn_secondary);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals("Share", share.getText().toString());
        share.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(this.app).getNextStartedActivity().getAction());

        ((ItemBindable) header).bind(new HeaderModel("Title", null, null, null), 0);
        assertEquals(View.GONE, share.getVisibility());
    }

    @Test
    public void storeRowShowsItsImage() throws Exception {
        File image = new File(this.app.getCacheDir(), "store.png");
        // Copies the splash drawable's raw bytes into a cache file so the store row loads a real
        // file URI.
        try (InputStream in = this.app.getResources().openRawResource(R.drawable.splash); FileOutputStream out = new FileOutputStream(image)) {
            in.transferTo(out);
        }
        // Picasso reaches its context through its provider, which Robolectric starts on first use.
        this.app.getContentResolver().acquireContentProviderClient("com.robinvanrodeman.elephant.com.squareup.picasso").close();
        View row = LayoutInflater.from(this.main).inflate(R.layout.item_store, null);
        ((ItemBindable) row).bind(new StoreItemModel(Uri.fromFile(image).toString()), 0);
        ImageView view = row.findViewById(R.id.img_store);
        // Picasso decodes off the main thread and delivers on the main looper, so this polls at
        // most 100 times, sleeping and idling 20 ms each time, until the image arrives.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertNotNull(view.getDrawable());
    }
}
