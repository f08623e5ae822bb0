package sounds.robin.com.soundsfw3.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.appcompat.app.g0_2;

import com.squareup.picasso.p_2;

import inflation.ViewBinder;

import items.Item;
import items.ItemBindable;

import store.StoreItemModel;

/**
 * Unlike the other row views, this class is not final.
 */
public class StoreItemView extends FrameLayout implements ItemBindable {
    @Override
    public void bind(Item item, int position) {
        g0_2.a(item);
        bindImage(null, position);
    }

    public void bindImage(StoreItemModel storeItemModel, int position) {
        p_2.e();
        throw null;
    }

    public StoreItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding runs after inflation, once the child views exist to be found.
        ViewBinder.bind(this);
    }
}
