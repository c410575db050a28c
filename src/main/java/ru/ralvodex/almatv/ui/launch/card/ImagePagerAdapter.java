package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Pages of program images loaded by Picasso. The palette of the first image goes to the palette
 * action, or null when that image fails.
 */
public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private List<String> icons = new ArrayList<>();
    private Action1<Palette> paletteAction;

    public ImagePagerAdapter(Context context) {
        this.context = context;
    }

    public void setIcons(@Nullable List<String> icons) {
        this.icons = icons != null ? icons : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setPaletteAction(Action1<Palette> paletteAction) {
        this.paletteAction = paletteAction;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    /**
     * Pages already built are recreated on notifyDataSetChanged, so new icons replace old ones.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Callback callback = position != 0 ? null : new Callback() {
            @Override
            public void onSuccess() {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                Palette.generateAsync(bitmap, paletteAction::call);
            }

            @Override
            public void onError() {
                paletteAction.call(null);
            }
        };
        Picasso.with(context).load(icons.get(position)).into(imageView, callback);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        Picasso.with(context).cancelRequest((ImageView) view);
        container.removeView(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
