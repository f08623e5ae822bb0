/*
 * Holds a header row's data for ItemAdapter: a title, the secondary button's text and two
 * no-argument callbacks, all fixed at construction. getLayout names the header layout, which
 * ItemAdapter uses both as the view type and as the layout to inflate, and the inflated
 * ItemBindable view receives this model in bind.
 */
package models;

import com.robinvanrodeman.elephant.R;

import items.Item;

import kotlin.jvm.functions.Function0;

/**
 * A header row: a title, and a secondary button shown only when it has text.
 */
public final class HeaderModel implements Item {
    private final String title;
    private final String secondaryText;
    private final Function0 onClick;
    private final Function0 onSecondaryClick;

    public HeaderModel(String title, String secondaryText, Function0 onClick, Function0 onSecondaryClick) {
        this.title = title;
        this.secondaryText = secondaryText;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSecondaryText() {
        return this.secondaryText;
    }

    public final Function0 getOnClick() {
        return this.onClick;
    }

    public final Function0 getOnSecondaryClick() {
        return this.onSecondaryClick;
    }

    @Override
    public int getLayout() {
        return R.layout.item_header;
    }
}
