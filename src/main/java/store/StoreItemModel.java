/*
 * Holds an image string for a store row and names the store row layout, which ItemAdapter inflates
 * and binds it to.
 */
package store;

import com.robinvanrodeman.elephant.R;

import items.Item;

/**
 * A store row: the address of its image.
 */
public final class StoreItemModel implements Item {
    private final String image;

    public StoreItemModel(String image) {
        this.image = image;
    }

    public final String getImage() {
        return this.image;
    }

    @Override
    public int getLayout() {
        return R.layout.item_store;
    }
}
