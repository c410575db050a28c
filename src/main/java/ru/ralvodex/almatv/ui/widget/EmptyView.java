/*
 * A centered, vertical placeholder that inflates its icon, title and description views and fills
 * them from the emptyTitle, emptyDescr, emptyIcon and emptyDark XML attributes. Setters let code
 * change the description, icon and text color later.
 */
package ru.ralvodex.almatv.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;

public class EmptyView extends LinearLayout {

    @Bind(R.id.empty_title) TextView titleView;
    @Bind(R.id.empty_descr) TextView descrView;
    @Bind(R.id.empty_icon) ImageView iconView;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.empty_view, this, true);
        ButterKnife.bind(this);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);
        // -1 marks an attribute as absent, so the matching view keeps whatever the inflated layout
        // gives it.
        int title = -1;
        int descr = -1;
        int imageRes = -1;
        boolean dark = false;
        try {
            title = a.getResourceId(R.styleable.EmptyView_emptyTitle, title);
            descr = a.getResourceId(R.styleable.EmptyView_emptyDescr, descr);
            imageRes = a.getResourceId(R.styleable.EmptyView_emptyIcon, imageRes);
            dark = a.getBoolean(R.styleable.EmptyView_emptyDark, dark);

        } finally {
            // Recycling in finally releases the TypedArray even if one of the reads throws.
            a.recycle();
        }
        if (title != -1) {
            titleView.setText(title);
        }
        if (descr != -1) {
            descrView.setText(descr);
        }
        if (imageRes != -1) {
            iconView.setImageResource(imageRes);
        }
        // Always applied, so without emptyDark both texts become white.
        setDark(dark);
    }

    public void setDescrText(int resId) {
        descrView.setText(resId);
    }

    public void setDark(boolean dark) {
        // The title and the description turn opaque black when dark and opaque white otherwise.
        int color = (dark) ? Color.BLACK : Color.WHITE;
        titleView.setTextColor(color);
        descrView.setTextColor(color);
    }

    public void setIcon(int res) {
        iconView.setImageResource(res);
    }
}
