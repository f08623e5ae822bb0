/*
 * Holds one sound row's state for ItemAdapter: a colour and four callbacks fixed at construction,
 * plus a playback state and playing and looping flags that SoundsFragment changes as the sound
 * plays. getProgress turns the playback state into the fraction the row shows, and getLayout names
 * the sound row layout the adapter inflates and binds this model to.
 */
package models;

import com.robinvanrodeman.elephant.R;

import items.Item;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import playback.PlaybackState;
import playback.Progress;

/**
 * A sound row: its playback state and colour, and what a tap (given the row view), a long press, the
 * loop button (given the new loop flag) and the overflow button do.
 */
public final class SoundsItemModel implements Item {
    private final int color;
    private final Function1 onClick;
    private final Function0 onLongClick;
    private final Function1 onLoopToggle;
    private final Function0 onOverflowClick;
    /**
     * Replaced by SoundsFragment: a Progress while a player exists for this sound, and a plain
     * PlaybackState with the same name once it stops.
     */
    private PlaybackState playbackState;
    /**
     * playing and looping both start false and are set independently of playbackState, so a paused
     * sound can hold a Progress while playing is false.
     */
    private boolean playing;
    private boolean looping;

    public SoundsItemModel(PlaybackState playbackState, int color, Function1 onClick, Function0 onLongClick, Function1 onLoopToggle, Function0 onOverflowClick) {
        this.playbackState = playbackState;
        this.color = color;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onLoopToggle = onLoopToggle;
        this.onOverflowClick = onOverflowClick;
    }

    /**
     * The played fraction of a Progress that has a duration, else 0.
     */
    public final float getProgress() {
        PlaybackState state = this.playbackState;
        // A duration of 0 or less gives 0f, since the float division would otherwise yield
        // infinity or NaN.
        if (state instanceof Progress && ((Progress) state).getDuration() > 0) {
            // The float cast keeps the int division from truncating: position 1500 of a 6000 ms
            // sound gives 0.25, not 0.
            return ((Progress) state).getPosition() / (float) ((Progress) state).getDuration();
        }
        return 0f;
    }

    public final PlaybackState getPlaybackState() {
        return this.playbackState;
    }

    public final void setPlaybackState(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    public final boolean isPlaying() {
        return this.playing;
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public final boolean isLooping() {
        return this.looping;
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    public final int getColor() {
        return this.color;
    }

    public final Function1 getOnClick() {
        return this.onClick;
    }

    public final Function0 getOnLongClick() {
        return this.onLongClick;
    }

    public final Function1 getOnLoopToggle() {
        return this.onLoopToggle;
    }

    public final Function0 getOnOverflowClick() {
        return this.onOverflowClick;
    }

    @Override
    public int getLayout() {
        return R.layout.item_sound;
    }
}
