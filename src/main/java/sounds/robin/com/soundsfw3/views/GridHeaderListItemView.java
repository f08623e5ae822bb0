/*
 * Header row for a grid list that shows a title and an optional secondary button. onFinishInflate
 * must run before any bind, because it stores txt_title and btn_secondary, and bindHeader throws
 * an uninitialized-property exception if either is still null. bindHeader copies the HeaderModel's
 * title and secondary text into those views and installs listeners that call the model's
 * callbacks. Each bind therefore replaces the text, visibility and listeners left by a previous
 * model.
 */
package sounds.robin.com.soundsfw3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.robinvanrodeman.elephant.R;

import items.Item;
import items.ItemBindable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import models.HeaderModel;

public final class GridHeaderListItemView extends LinearLayout implements ItemBindable {
    private Button btnSecondary;
    private TextView txtTitle;

    private static void onItemClick(HeaderModel headerModel, View view) {
        Intrinsics.checkNotNullParameter(headerModel, "$model");
        // A tap anywhere on the row calls the model's onClick, which must not be null.
        headerModel.getOnClick().invoke();
    }

    private static void onSecondaryClick(HeaderModel headerModel, View view) {
        Intrinsics.checkNotNullParameter(headerModel, "$model");
        // The secondary callback is optional; when it is null, tapping the button does nothing.
        Function0 action = headerModel.getOnSecondaryClick();
        if (action != null) {
            action.invoke();
        }
    }

    @Override
    public void bind(Item item, int position) {
        bindHeader((HeaderModel) item, position);
    }

    public void bindHeader(HeaderModel headerModel, int position) {
        Intrinsics.checkNotNullParameter(headerModel, "model");
        TextView textView = this.txtTitle;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("txtTitle");
            textView = null;
        }
        textView.setText(headerModel.getTitle());
        // Each listener captures this model and replaces the one set by any earlier bind.
        setOnClickListener(view -> onItemClick(headerModel, view));
        Button visibilityButton = this.btnSecondary;
        if (visibilityButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSecondary");
            visibilityButton = null;
        }
        // A null secondary text hides the button with GONE so it takes no space. Any non-null
        // text, even an empty one, shows the button.
        int visibility = headerModel.getSecondaryText() != null ? View.VISIBLE : View.GONE;
        visibilityButton.setVisibility(visibility);
        Button textButton = this.btnSecondary;
        if (textButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSecondary");
            textButton = null;
        }
        // The text is still set, as empty, when it is null, so the button never keeps the label of
        // a previously bound model.
        String secondaryText = headerModel.getSecondaryText();
        if (secondaryText == null) {
            secondaryText = "";
        }
        textButton.setText(secondaryText);
        Button clickButton = this.btnSecondary;
        if (clickButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnSecondary");
            clickButton = null;
        }
        clickButton.setOnClickListener(view -> onSecondaryClick(headerModel, view));
    }

    public GridHeaderListItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View titleView = findViewById(R.id.txt_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "findViewById(...)");
        this.txtTitle = (TextView) titleView;
        View secondaryView = findViewById(R.id.btn_secondary);
        Intrinsics.checkNotNullExpressionValue(secondaryView, "findViewById(...)");
        this.btnSecondary = (Button) secondaryView;
    }
}
