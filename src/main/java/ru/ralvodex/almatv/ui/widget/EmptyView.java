package ru.ralvodex.almatv.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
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

        // The attributes are read by index in R.styleable.EmptyView: 0 is the icon, 1 the title, 2
        // the description and 3 the dark flag.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EmptyView, 0, 0);
        // -1 marks an attribute that was not given, so the layout's own text or icon stays.
        int title = -1;
        int descr = -1;
        int imageRes = -1;
        boolean black = false;
        try {
            title = a.getResourceId(1, title);
            descr = a.getResourceId(2, descr);
            imageRes = a.getResourceId(0, imageRes);
            black = a.getBoolean(3, black);

        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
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
        setDark(black);
    }

    public void setDescrText(int resId) {
        descrView.setText(resId);
    }

    public void setDark(boolean dark) {
        // The title and the description turn opaque black when dark and opaque white otherwise.
        int color = (dark) ? 0xff000000 : 0xffffffff;
        titleView.setTextColor(color);
        descrView.setTextColor(color);
    }

    public void setIcon(int res) {
        iconView.setImageResource(res);
    }
}
