// Replacement for AnyLayer (per.goweii.anylayer): a full-screen Dialog whose background colour
// surrounds the content layout. Content animations and blur are accepted but not played, so the
// content shows at once.
package per.goweii.anylayer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnyLayer {

    private final Context context;
    private int layoutId;
    private boolean cancelableOnTouchOutside = true;
    private boolean cancelableOnClickKeyBack = true;
    private int backgroundColor = Color.TRANSPARENT;
    private int gravity = Gravity.CENTER;
    private final Map<Integer, LayerManager.OnLayerClickListener> clicks = new LinkedHashMap<>();
    private final List<LayerManager.IDataBinder> binders = new ArrayList<>();
    private View content;
    private Dialog dialog;

    private AnyLayer(Context context) {
        this.context = context;
    }

    public static AnyLayer with(Context context) {
        return new AnyLayer(context);
    }

    public AnyLayer contentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AnyLayer cancelableOnTouchOutside(boolean cancelable) {
        cancelableOnTouchOutside = cancelable;
        return this;
    }

    public AnyLayer cancelableOnClickKeyBack(boolean cancelable) {
        cancelableOnClickKeyBack = cancelable;
        return this;
    }

    public AnyLayer backgroundColorInt(int color) {
        backgroundColor = color;
        return this;
    }

    public AnyLayer backgroundBlurPercent(float percent) {
        return this;
    }

    public AnyLayer gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnyLayer defaultContentAnimDuration(long duration) {
        return this;
    }

    /**
     * The IAnim is dropped, so its inAnim and outAnim never run; AnyLayer calls them when the
     * layer shows and dismisses.
     */
    public AnyLayer contentAnim(LayerManager.IAnim anim) {
        return this;
    }

    public AnyLayer onClick(int viewId, LayerManager.OnLayerClickListener listener) {
        clicks.put(viewId, listener);
        return this;
    }

    public AnyLayer onClick(LayerManager.OnLayerClickListener listener, int... viewIds) {
        for (int id : viewIds) clicks.put(id, listener);
        return this;
    }

    public AnyLayer bindData(LayerManager.IDataBinder binder) {
        binders.add(binder);
        return this;
    }

    public <V extends View> V getView(int viewId) {
        return content.findViewById(viewId);
    }

    public void show() {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(backgroundColor);
        content = LayoutInflater.from(context).inflate(layoutId, root, false);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        // Taps on the content stay there; taps on the background reach the root.
        content.setClickable(true);
        root.addView(content, lp);
        root.setOnClickListener(v -> {
            if (cancelableOnTouchOutside) dismiss();
        });
        for (Map.Entry<Integer, LayerManager.OnLayerClickListener> e : clicks.entrySet()) {
            content.findViewById(e.getKey()).setOnClickListener(v -> e.getValue().onClick(this, v));
        }
        for (LayerManager.IDataBinder binder : binders) binder.bind(this);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(root);
        dialog.setCancelable(cancelableOnClickKeyBack);
        dialog.show();
    }

    /**
     * The dialog closes at once, whereas AnyLayer plays the content's out animation before
     * removing the layer.
     */
    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
