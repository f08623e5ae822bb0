/*
 * Divider row for a grid list. bind casts the generic Item to DividerModel and passes it to
 * bindDivider, which only checks that the model is not null and sets nothing, so the divider's
 * look comes from its layout alone.
 */
package sounds.robin.com.soundsfw3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import items.Item;
import items.ItemBindable;

import kotlin.jvm.internal.Intrinsics;

import models.DividerModel;

public final class GridDividerView extends LinearLayout implements ItemBindable {
    @Override
    public void bind(Item item, int position) {
        // An item that is not a DividerModel throws ClassCastException here.
        bindDivider((DividerModel) item, position);
    }

    public void bindDivider(DividerModel dividerModel, int position) {
        Intrinsics.checkNotNullParameter(dividerModel, "model");
    }

    public GridDividerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
