/*
 * List row for one sound. bindItem reads a SoundsItemModel and switches the row between a player
 * layout and a record-only layout. It fills in the name, loop state, tint colour, play or pause
 * icon and progress, and wires row, long-press, loop and overflow taps to the model's callbacks.
 * Child views come from the Lookup function objects, which run on the first getter call and are
 * then cached, so those views must be in the inflated layout before the first bind. setup and
 * release have empty bodies.
 */
package sounds.robin.com.soundsfw3.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.robinvanrodeman.elephant.R;

import items.Item;
import items.ItemBindable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import models.SoundsItemModel;

import playback.PlaybackState;
import playback.Progress;

public final class SoundsListitemView extends FrameLayout implements ItemBindable {
    private SoundsItemModel model;
    private final String tag;
    private final Lazy txtName;
    private final Lazy prgDuration = LazyKt.lazy(new LoadingBarLookup(this));
    private final Lazy frmProgress = LazyKt.lazy(new PlayerFrameLookup(this));
    private final Lazy frmRecord = LazyKt.lazy(new RecordFrameLookup(this));
    private final Lazy btnLoop = LazyKt.lazy(new LoopButtonLookup(this));
    private final Lazy btnOverflow = LazyKt.lazy(new ExtraButtonLookup(this));
    private final Lazy imgPlayState = LazyKt.lazy(new PlayStateImageLookup(this));

    private static void onItemClick(SoundsItemModel soundsItemModel, SoundsListitemView soundsListitemView, View view) {
        Intrinsics.checkNotNullParameter(soundsItemModel, "$model");
        Intrinsics.checkNotNullParameter(soundsListitemView, "this$0");
        // The click callback receives this row view itself, not the model.
        soundsItemModel.getOnClick().invoke(soundsListitemView);
    }

    /**
     * Returning true consumes the long press, so no normal click follows it.
     */
    private static boolean onItemLongClick(SoundsItemModel soundsItemModel, View view) {
        Intrinsics.checkNotNullParameter(soundsItemModel, "$model");
        soundsItemModel.getOnLongClick().invoke();
        return true;
    }

    private static void onLoopClick(SoundsItemModel soundsItemModel, View view) {
        Intrinsics.checkNotNullParameter(soundsItemModel, "$model");
        // Passes the inverse of the model's current loop flag. The button's activated state only
        // changes when a model with the new flag is bound again.
        soundsItemModel.getOnLoopToggle().invoke(!soundsItemModel.isLooping());
    }

    private static void onOverflowClick(SoundsItemModel soundsItemModel, View view) {
        Intrinsics.checkNotNullParameter(soundsItemModel, "$model");
        soundsItemModel.getOnOverflowClick().invoke();
    }

    private final void setup() {
    }

    @Override
    public void bind(Item item, int position) {
        bindItem((SoundsItemModel) item, position);
    }

    public void bindItem(SoundsItemModel soundsItemModel, int position) {
        Intrinsics.checkNotNullParameter(soundsItemModel, "model");
        this.model = soundsItemModel;
        Log.d(this.tag, "Progress is " + soundsItemModel.getProgress());
        PlaybackState playbackState = soundsItemModel.getPlaybackState();
        // Only a Progress playback state can switch the row to record-only mode. Any other state,
        // or a Progress with a non-zero duration, shows the player.
        Progress progress = playbackState instanceof Progress ? (Progress) playbackState : null;
        boolean recordOnly = false;
        // Example: a Progress with duration 0 hides the player frame and both buttons and shows
        // the record frame.
        if (progress != null && progress.getDuration() == 0) {
            recordOnly = true;
        }
        if (recordOnly) {
            getFrmProgress().setVisibility(View.GONE);
            getFrmRecord().setVisibility(View.VISIBLE);
            getBtnLoop().setVisibility(View.GONE);
            getBtnOverflow().setVisibility(View.GONE);
        } else {
            getFrmProgress().setVisibility(View.VISIBLE);
            getFrmRecord().setVisibility(View.GONE);
            getBtnLoop().setVisibility(View.VISIBLE);
            getBtnOverflow().setVisibility(View.VISIBLE);
        }
        // The name is read from the playback state, not from a field of the model.
        getTxtName().setText(soundsItemModel.getPlaybackState().getName());
        getBtnLoop().setActivated(soundsItemModel.isLooping());
        // The model's colour int becomes a single-colour tint for the row background in every view
        // state.
        setBackgroundTintList(ColorStateList.valueOf(soundsItemModel.getColor()));
        setOnClickListener(view -> onItemClick(soundsItemModel, this, view));
        setOnLongClickListener(view -> onItemLongClick(soundsItemModel, view));
        getBtnLoop().setOnClickListener(view -> onLoopClick(soundsItemModel, view));
        getBtnOverflow().setOnClickListener(view -> onOverflowClick(soundsItemModel, view));
        // The pause drawable is shown while playing, and play_arrow otherwise.
        getImgPlayState().setImageResource(soundsItemModel.isPlaying() ? R.drawable.pause : R.drawable.play_arrow);
        // The progress is multiplied by 100 and truncated toward zero. Example: 0.456 sets 45 on
        // the bar, whose default maximum is 100.
        getPrgDuration().setProgress((int) (soundsItemModel.getProgress() * 100));
        Log.d(this.tag, "Setting view progress [" + (int) (soundsItemModel.getProgress() * 100) + "]");
    }

    public final void release() {
    }

    public SoundsListitemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNull(context);
        this.tag = "SoundsListitemView";
        this.txtName = LazyKt.lazy(new NameTextLookup(this));
        setup();
    }

    /**
     * Each getter forces its lazy lookup: the first call runs findViewById, and later calls return
     * the cached view.
     */
    private final Button getBtnLoop() {
        return (Button) this.btnLoop.getValue();
    }

    private final Button getBtnOverflow() {
        return (Button) this.btnOverflow.getValue();
    }

    private final FrameLayout getFrmProgress() {
        return (FrameLayout) this.frmProgress.getValue();
    }

    private final FrameLayout getFrmRecord() {
        return (FrameLayout) this.frmRecord.getValue();
    }

    private final ImageView getImgPlayState() {
        return (ImageView) this.imgPlayState.getValue();
    }

    private final ProgressBar getPrgDuration() {
        return (ProgressBar) this.prgDuration.getValue();
    }

    private final TextView getTxtName() {
        return (TextView) this.txtName.getValue();
    }
}
