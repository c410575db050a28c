/*
 * An ImageView that tints itself with one color while pressed, selected or checked, and resets its
 * filter on every drawable state change. The color comes from the tintColor attribute, falling
 * back to icon_pressed, and enableColor can switch the tint off.
 */
package ru.ralvodex.almatv.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import ru.ralvodex.almatv.R;

public class TintableImageView extends ImageView {

    /**
     * When false, drawableStateChanged still resets the filter but never applies the tint.
     */
    private boolean enable = true;
    private int color;

    public TintableImageView(Context context) {
        super(context);
        init(context, null);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // icon_pressed is the default tint. The tintColor attribute overrides it.
        color = context.getResources().getColor(R.color.icon_pressed);
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TintableImageView, 0, 0);
            try {
                color = a.getColor(R.styleable.TintableImageView_tintColor, color);
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * Takes effect at the next drawable state change; the filter that is currently applied is left
     * as it is.
     */
    public void enableColor(boolean enable) {
        this.enable = enable;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        final int[] stateSet = this.getDrawableState();
        // Resetting before the loop means a view that is no longer pressed, selected or checked
        // ends up with this reset filter instead of a leftover tint.
        setColorFilter(getContext().getResources().getColor(R.color.transparent));
        // Any one of the three states is enough to apply the tint, unless enableColor(false).
        for (int state : stateSet) {
            if (enable && (state == android.R.attr.state_pressed || state == android.R.attr.state_selected || state == android.R.attr.state_checked)) {
                setColorFilter(color);
            }
        }
    }
}
