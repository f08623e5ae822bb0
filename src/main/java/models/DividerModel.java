/*
 * A data-free row item that ItemAdapter inflates as the divider layout.
 */
package models;

import com.robinvanrodeman.elephant.R;

import items.Item;

/**
 * A divider row.
 */
public final class DividerModel implements Item {
    @Override
    public int getLayout() {
        return R.layout.item_divider;
    }
}
