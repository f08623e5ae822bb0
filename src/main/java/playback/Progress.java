package playback;

/**
 * A sound under way: its duration and position in milliseconds.
 */
public final class Progress extends PlaybackState {
    private final int duration;
    private final int position;

    public Progress(String name, int duration, int position) {
        super(name);
        this.duration = duration;
        this.position = position;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final int getPosition() {
        return this.position;
    }
}
