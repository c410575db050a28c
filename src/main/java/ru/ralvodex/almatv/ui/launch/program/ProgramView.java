/*
 * A cell that draws one broadcast in a horizontal program grid, sized in pixels from its duration.
 * `update` takes the program, the fraction of it already elapsed and the cell size. It dims the
 * elapsed part with a shadow and draws a divider at the boundary. It then picks a layout by width:
 * full cells show title and time, short cells hide the text, and the narrowest cells swap the icon
 * for a plain colour block. `fetchIconAndPalette` loads the icon with Picasso, using the URL
 * stored as the icon view's tag to skip repeat loads, and tints the shadow, divider and colour
 * block from the program's Palette. `reset` clears text and icon so the cell can be rebound.
 */
package ru.ralvodex.almatv.ui.launch.program;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ProgramBase;
import ru.ralvodex.almatv.ui.util.PaletteUtils;
import ru.ralvodex.almatv.ui.widget.AlmaProgressView;
import ru.ralvodex.almatv.util.Utils;

public class ProgramView extends RelativeLayout {

    /**
     * Cells narrower than this many minutes show a palette colour block instead of the icon; with
     * a minute width of 4 px that is 40 px.
     */
    private static final int PALETTE_MINUTE_COUNT = 10;
    /**
     * Cells narrower than this many minutes are short and hide title and time; with a minute width
     * of 4 px that is 100 px.
     */
    private static final int TIME_MINUTE_COUNT = 25;

    // model data
    ProgramBase program;
    /**
     * Current cell width in pixels, compared against the minute-based thresholds by `isShortTime`
     * and `isPalette`.
     */
    private int targetWidth;
    /**
     * Icon height in pixels; it chooses the icon URL and is the height Picasso resizes to.
     */
    private int imageHeight;

    private View bottomContainer;
    private TextView titleView;
    private TextView timeView;

    ImageView iconView;
    AlmaProgressView iconLoadingView;
    private View paletteView;
    private View shadowView;
    private View shadowLineView;

    private ImageView placeHolderView;
    private Drawable placeHolderDrawable, placeHolderShortDrawable;
    private int blueColor;
    /**
     * Held in a field because Picasso keeps Targets only weakly, and also so `resetIcon` can
     * cancel the pending request.
     */
    private Target target;
    private Picasso picasso;

    public ProgramView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.program_container, this, true);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.program_item_hor_offset);
        setPadding(padding, 0, padding, 0);


        imageHeight = context.getResources().getDimensionPixelSize(R.dimen.channel_item_height);

        bottomContainer = ButterKnife.findById(this, R.id.program_bottom_container);
        titleView = ButterKnife.findById(this, R.id.program_title);
        timeView = ButterKnife.findById(this, R.id.program_time);
        iconView = ButterKnife.findById(this, R.id.program_icon);
        iconLoadingView = ButterKnife.findById(this, R.id.program_icon_loading);
        paletteView = ButterKnife.findById(this, R.id.program_palette);
        shadowView = ButterKnife.findById(this, R.id.program_shadow);
        shadowLineView = ButterKnife.findById(this, R.id.program_shadow_line);
        placeHolderView = ButterKnife.findById(this, R.id.program_placeholder);
        placeHolderDrawable = getResources().getDrawable(R.drawable.placeholder_broadcast);
        placeHolderShortDrawable = getResources().getDrawable(R.drawable.placeholder_broadcast_short);

        blueColor = context.getResources().getColor(R.color.blue);
        picasso = Picasso.with(context);
    }

    public void update(ProgramBase data, float passedFraction, int itemWidth, int itemHeight) {
        this.program = data;
        targetWidth = itemWidth;

        // Any elapsed time gets a shadow as wide as the elapsed share, e.g. a 300 px cell at 0.5
        // gets a 150 px shadow.
        if (passedFraction > 0) {
            ViewGroup.LayoutParams lp = shadowView.getLayoutParams();
            lp.width = (int) (itemWidth * passedFraction);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            shadowView.setLayoutParams(lp);
            shadowView.setAlpha(0.69f);
            shadowView.setVisibility(VISIBLE);
        } else {
            shadowView.setVisibility(GONE);
        }

        // The divider shows only while the program is in progress; at exactly 0 or 1 there is no
        // boundary inside the cell.
        if (passedFraction > 0 && passedFraction < 1) {
            shadowLineView.setVisibility(VISIBLE);
            MarginLayoutParams lp = (MarginLayoutParams) shadowLineView.getLayoutParams();
            // The divider width is subtracted so the line's right edge lands on the boundary, e.g.
            // 150 px minus the divider size.
            int leftMargin = (int) (itemWidth * passedFraction) - getResources().getDimensionPixelSize(R.dimen.divider_size);
            lp.setMargins(leftMargin, 0, 0, 0);
            shadowLineView.setLayoutParams(lp);
        } else {
            shadowLineView.setVisibility(GONE);
        }

        Drawable placeholder;
        if (!isShortTime()) {
            placeholder = placeHolderDrawable;
        } else {
            placeholder = placeHolderShortDrawable;
        }
        // A placeholder wider than the cell is cropped around its centre; a narrower one is
        // stretched to fill the cell.
        placeHolderView.setScaleType(placeholder.getIntrinsicWidth() > itemWidth ? ImageView.ScaleType.CENTER_CROP : ImageView
            .ScaleType.FIT_XY);
        placeHolderView.setImageDrawable(placeholder);

        // Hidden up front so breaks leave it hidden; non-break programs set it again below.
        paletteView.setVisibility(View.GONE);

        // Breaks show only the placeholder and shadow, with no text, icon or colour block.
        if (program.isBreak()) {
            bottomContainer.setVisibility(View.GONE);
            iconView.setVisibility(GONE);
            paletteView.setVisibility(GONE);
        } else {
            boolean isPalette = isPalette();
            boolean isShortTime = isShortTime();

            bottomContainer.setVisibility(isShortTime ? GONE : VISIBLE);
            if (!isShortTime) applyTitleAndTime(data, passedFraction);

            iconView.setVisibility(isPalette ? GONE : VISIBLE);
            paletteView.setVisibility(isPalette ? VISIBLE : GONE);
        }

        // Runs for every program, breaks included.
        fetchIconAndPalette();
    }

    private boolean isShortTime() {
        return targetWidth < ProgramScrollHelper.getMinuteWidth(getContext()) * TIME_MINUTE_COUNT;
    }

    final boolean isPalette() {
        return targetWidth < ProgramScrollHelper.getMinuteWidth(getContext()) * PALETTE_MINUTE_COUNT;
    }

    final void applyPalette() {
        int paletteColor = PaletteUtils.getPaletteColor(program.getPalette());
        int paletteDarkColor = PaletteUtils.getPaletteDarkColor(program.getPalette());
        shadowView.setBackgroundColor(paletteColor != 0 ? paletteColor : blueColor);
        shadowLineView.setBackgroundColor(paletteDarkColor != 0 ? paletteDarkColor : blueColor);
        paletteView.setBackgroundColor(paletteColor);
    }

    private void fetchIconAndPalette() {
        // The URL depends on `imageHeight`, so it matches the size Picasso is asked for.
        String iconUrl = program.getIconUrl(imageHeight);

        if (!TextUtils.isEmpty(iconUrl)) {
            // A rebind with the URL already shown does nothing, so the loaded bitmap and colours
            // stay without flicker.
            if (!iconUrl.equals(iconView.getTag())) {
                resetIcon();
                // A palette already stored on the program recolours the cell at once, before the
                // bitmap arrives.
                if (program.getPalette() != null) applyPalette();

                // The tag is set before loading, so a rebind with the same URL while the load is
                // pending is skipped.
                iconView.setTag(iconUrl);
                target = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The palette is computed once per program and stored on it, so later
                        // binds reuse it. The async callback recolours the cell when it completes,
                        // if the cell still shows that program.
                        if (program.getPalette() == null) {
                            // Captured so the generated palette is stored on the program that
                            // produced the bitmap, even if the view is rebound meanwhile.
                            ProgramBase loaded = program;
                            Palette.generateAsync(bitmap, palette -> {
                                loaded.setPalette(palette);
                                if (loaded == program) applyPalette();
                            });
                        }
                        // In palette mode the icon view is hidden, so the bitmap only feeds the
                        // colour.
                        if (!isPalette()) iconView.setImageBitmap(bitmap);
                        applyPalette();
                        iconLoadingView.setVisibility(GONE);
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {
                        // On failure the colours set by `resetIcon` stay, so the shadow and
                        // divider remain blue.
                        iconView.setImageBitmap(null);
                        iconLoadingView.setVisibility(GONE);
                    }
                };
                // The spinner stays visible until one of the two callbacks hides it.
                iconLoadingView.setVisibility(VISIBLE);
                //noinspection SuspiciousNameCombination
                picasso.load(iconUrl).resize(0, imageHeight).into(target);
            }
        } else {
            // A program without an icon URL gets the same cleared state, with no spinner.
            resetIcon();
            iconLoadingView.setVisibility(GONE);
        }
    }

    private void resetIcon() {
        // Cancelling stops a late load for the previous program from landing in this recycled
        // cell.
        if (target != null) picasso.cancelRequest(target);
        iconView.setImageBitmap(null);
        // Clearing the tag makes the next `fetchIconAndPalette` reload even when the URL is
        // unchanged.
        iconView.setTag(null);
        paletteView.setBackgroundColor(Color.TRANSPARENT);
        shadowView.setBackgroundColor(blueColor);
        shadowLineView.setBackgroundColor(blueColor);
    }

    private void applyTitleAndTime(ProgramBase data, float passedFraction) {
        titleView.setText(Utils.checkName(data.name()));
        timeView.setText(ProgramUtils.getProgramTime(getContext(), data, false));
    }

    public void reset() {
        titleView.setText("");
        timeView.setText("");
        resetIcon();
    }
}
