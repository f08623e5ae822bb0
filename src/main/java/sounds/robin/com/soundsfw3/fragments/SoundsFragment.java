/*
 * Shows the bundled sounds as a two-column grid of SoundsItemModel rows built from two parallel
 * resource arrays of names and raw files. One MediaPlayer at a time plays the tapped sound;
 * player, playing and the row models change together, and showProgress reposts itself on the main
 * looper every 100 ms to update the playing row. stop is the one place that releases the player,
 * cancels updates and resets the row, and it runs on a new tap, on completion and when the view is
 * destroyed. The options dialog routes sharing and ringtone setting through MainActivity's
 * permission requests, and both copy the sound to a file served through FileProvider.
 */
package sounds.robin.com.soundsfw3.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ItemAdapter;

import com.robinvanrodeman.elephant.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import models.SoundsItemModel;

import playback.PlaybackState;
import playback.Progress;

import sounds.robin.com.soundsfw3.MainActivity;

/**
 * The pager's page 0: a grid of the bundled sounds. A tap plays a sound or pauses it, one sound
 * plays at a time, and a long press or the overflow button offers to share it or set it as the
 * ringtone.
 */
public final class SoundsFragment extends Fragment {
    /**
     * One model per entry of R.array.sound_names, at the same index as its raw id in files;
     * cleared and rebuilt on each onCreateView.
     */
    private final List<SoundsItemModel> sounds = new ArrayList<>();
    /**
     * Bound to the main looper, so progress updates touch the adapter on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can cancel exactly the update that
     * postDelayed queued.
     */
    private final Runnable progressUpdate = this::showProgress;
    private int[] files;
    private ItemAdapter adapter;
    /**
     * Non-null only while a sound is loaded, playing or paused; stop releases it and sets it back
     * to null.
     */
    private MediaPlayer player;
    /**
     * Index of the loaded sound, or -1 whenever player is null.
     */
    private int playing = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String[] names = getResources().getStringArray(R.array.sound_names);
        TypedArray raw = getResources().obtainTypedArray(R.array.sound_files);
        this.files = new int[names.length];
        int color = ContextCompat.getColor(inflater.getContext(), R.color.sound_row);
        this.sounds.clear();
        for (int i = 0; i < names.length; i++) {
            int index = i;
            // A TypedArray entry that is not a resource gives the default 0.
            this.files[i] = raw.getResourceId(i, 0);
            // A long press and the overflow button both open the sound's options.
            Function0 options = () -> {
                showOptions(index);
                return Unit.INSTANCE;
            };
            // The row view passed to the tap callback is not used here; only the captured index
            // matters.
            this.sounds.add(new SoundsItemModel(new PlaybackState(names[i]), color, view -> {
                onSoundClick(index);
                return Unit.INSTANCE;
            }, options, looping -> {
                setLooping(index, (Boolean) looping);
                return Unit.INSTANCE;
            }, options));
        }
        // The TypedArray is recycled once every id has been copied into files.
        raw.recycle();
        this.adapter = new ItemAdapter(this.sounds);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        list.setAdapter(this.adapter);
        // The playing row changes every 100 ms; a change animation would cross-fade it each time.
        list.setItemAnimator(null);
        return list;
    }

    @Override
    public void onDestroyView() {
        // Releases the player and pending updates before the view and its adapter go away.
        stop();
        super.onDestroyView();
    }

    /**
     * A tap on the sound that is playing pauses it, and on the paused one resumes it. Any other
     * sound stops the one playing and starts.
     */
    private void onSoundClick(int index) {
        // Only a loaded sound can match, since playing is -1 while no player exists.
        if (index == this.playing) {
            if (this.player.isPlaying()) {
                this.player.pause();
            } else {
                this.player.start();
            }
        } else {
            // Releasing any current player first keeps at most one sound loaded.
            stop();
            Context context = requireContext();
            this.player = MediaPlayer.create(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + this.files[index]));
            // create returns null when the sound cannot be prepared; playing stays -1 and the row
            // keeps its stopped state from stop.
            if (this.player == null) {
                return;
            }
            this.playing = index;
            // The loop flag may have been toggled before playing, so the new player takes it from
            // the row.
            this.player.setLooping(this.sounds.get(index).isLooping());
            // On completion the player is released and the row reset exactly as for a manual stop.
            this.player.setOnCompletionListener(mp -> stop());
            this.player.start();
        }
        // Read back from the player after pause or start, so the row shows its real state.
        this.sounds.get(index).setPlaying(this.player.isPlaying());
        // Also starts the 100 ms update cycle when playback has just started or resumed.
        showProgress();
    }

    /**
     * Shows the playing sound's position, again every 100 ms while it plays.
     */
    private void showProgress() {
        // Cancelling first means a tap during the cycle never leaves two updates queued.
        this.handler.removeCallbacks(this.progressUpdate);
        if (this.player == null) {
            return;
        }
        // A non-null player implies playing is a valid index.
        SoundsItemModel sound = this.sounds.get(this.playing);
        // The name is carried over; at 1500 of 6000 ms the row's getProgress becomes 0.25.
        sound.setPlaybackState(new Progress(sound.getPlaybackState().getName(), this.player.getDuration(), this.player.getCurrentPosition()));
        this.adapter.notifyItemChanged(this.playing);
        // A paused player shows its last position without rescheduling; a resume tap calls
        // showProgress again.
        if (this.player.isPlaying()) {
            this.handler.postDelayed(this.progressUpdate, 100L);
        }
    }

    private void stop() {
        // Cancelled even when no player exists, so no update runs after the view is gone.
        this.handler.removeCallbacks(this.progressUpdate);
        if (this.player == null) {
            return;
        }
        this.player.release();
        this.player = null;
        SoundsItemModel sound = this.sounds.get(this.playing);
        sound.setPlaying(false);
        // Replacing the Progress with a plain state returns the row's progress to 0 while keeping
        // its name.
        sound.setPlaybackState(new PlaybackState(sound.getPlaybackState().getName()));
        this.adapter.notifyItemChanged(this.playing);
        // Reset only after the row update, which still needs the old index.
        this.playing = -1;
    }

    private void setLooping(int index, boolean looping) {
        this.sounds.get(index).setLooping(looping);
        // Only the loaded sound's player needs the change; any other sound picks up the flag when
        // it is next started.
        if (index == this.playing) {
            this.player.setLooping(looping);
        }
        this.adapter.notifyItemChanged(index);
    }

    private void showOptions(int index) {
        String[] options = { getString(R.string.share), getString(R.string.set_ringtone) };
        // Item 0 shares and item 1 sets the ringtone, each run from the listener that MainActivity
        // calls once its permission step is done.
        new AlertDialog.Builder(requireContext()).setItems(options, (dialog, which) -> {
            MainActivity activity = (MainActivity) requireActivity();
            if (which == 0) {
                activity.requestStoragePermission((permissionDialog, button) -> shareSound(index));
            } else {
                activity.requestWriteSettings((permissionDialog, button) -> setRingtone(index));
            }
        }).show();
    }

    private void shareSound(int index) {
        // The type matches the .wav name copySound gives, and the read grant lets the receiving
        // app open the content URI.
        Intent send = new Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, copySound(index));
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(send, getString(R.string.share)));
    }

    /**
     * MainActivity also calls this when the user comes back from the write-settings screen, so it
     * checks that writing is allowed now.
     */
    private void setRingtone(int index) {
        Context context = requireContext();
        // Settings.System.canWrite exists from API 23, so older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            return;
        }
        // The default ringtone becomes the FileProvider URI of the copied file.
        RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, copySound(index));
    }

    /**
     * Copies the sound to the app's external files and gives its ExternalFileProvider address.
     */
    private Uri copySound(int index) {
        Context context = requireContext();
        // Named after the raw resource's entry name, so an entry x gives x.wav; a later copy of
        // the same sound overwrites it.
        File file = new File(context.getExternalFilesDir(null), getResources().getResourceEntryName(this.files[index]) + ".wav");
        try (InputStream in = getResources().openRawResource(this.files[index]); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // An IOException is rethrown unchecked, so the share or ringtone action ends with it
            // instead of using the file.
            throw new RuntimeException(e);
        }
        // FileProvider needs the authority to match the provider declared for the app, here the
        // package name plus .fileprovider.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
