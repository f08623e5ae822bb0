/*
 * Store cell that shows a single image. After inflation, ViewBinder.bind fills imageView. bind
 * then casts each item to StoreItemModel and has Picasso load that model's image into the view.
 */
package sounds.robin.com.soundsfw3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import inflation.ViewBinder;

import items.Item;
import items.ItemBindable;

import store.StoreItemModel;

public class StoreItemView extends FrameLayout implements ItemBindable {
    // Set by ViewBinder once the row is inflated.
    public ImageView imageView;

    @Override
    public void bind(Item item, int position) {
        bindImage((StoreItemModel) item, position);
    }

    public void bindImage(StoreItemModel storeItemModel, int position) {
        // Picasso.get() returns the shared instance. Loading into the same ImageView again
        // replaces that view's earlier request, so recycled cells show the newly bound image.
        Picasso.get().load(storeItemModel.getImage()).into(this.imageView);
    }

    public StoreItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ViewBinder.bind(this);
    }
}
