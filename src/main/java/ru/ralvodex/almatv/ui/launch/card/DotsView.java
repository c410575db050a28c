package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import ru.ralvodex.almatv.R;

/**
 * Page dots of the image pager: the selected page is opaque, the others half transparent. Nothing
 * is drawn for a single page.
 */
public class DotsView extends View {

    private static final int DOT_SIZE_DP = 6;
    private static final int UNSELECTED_ALPHA = 0x80;

    private final int dotSize;
    private final int color;

    private int count;
    private int selected;

    private final Paint paint;

    public DotsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        dotSize = (int) (DOT_SIZE_DP * context.getResources().getDisplayMetrics().density);
        color = context.getResources().getColor(R.color.white);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSelected(int position) {
        selected = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }

        // A gap of one dot between dots; the row is centred in the view.
        float radius = dotSize / 2f;
        float x = (getWidth() - (2 * count - 1) * dotSize) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(color);
            if (i != selected) {
                paint.setAlpha(UNSELECTED_ALPHA);
            }
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * dotSize;
        }
    }
}
