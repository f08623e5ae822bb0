package playback;

/**
 * A sound that is not playing: just its name.
 */
public class PlaybackState {
    private final String name;

    public PlaybackState(String name) {
        this.name = name;
    }

    public final String getName() {
        return this.name;
    }
}
