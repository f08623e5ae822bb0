package inflation;

import com.robinvanrodeman.elephant.R;

import sounds.robin.com.soundsfw3.views.StoreItemView;

/**
 * Finds an inflated row's child views by id.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static final void bind(StoreItemView view) {
        view.imageView = view.findViewById(R.id.img_store);
    }
}
