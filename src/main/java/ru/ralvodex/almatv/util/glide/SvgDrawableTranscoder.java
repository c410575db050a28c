/*
 * Turns a decoded SVG into a fixed-size bitmap drawable for Glide. The SVG is recorded into a
 * Picture and drawn into a 144x144 ARGB bitmap. That bitmap is wrapped in a BitmapDrawable and a
 * SimpleResource.
 */
package ru.ralvodex.almatv.util.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, Drawable> {

    @Override
    public Resource<Drawable> transcode(Resource<SVG> toTranscode) {
        SVG svg = toTranscode.get();
        Picture pic = svg.renderToPicture();

        int width = 144;
        int height = 144;
        // The size is fixed, whatever the SVG's own dimensions or the target view's size.
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        // drawPicture stretches the picture into the destination rect. This gives a 134-pixel
        // square (139 - 5) with a 5-pixel transparent margin on every side of the 144 bitmap, and
        // the aspect ratio is not preserved.
        c.drawPicture(pic, new Rect(5, 5, 139, 139));
        c.save();
        BitmapDrawable drawable = new BitmapDrawable(bm);
        return new SimpleResource<Drawable>(drawable);
    }

    @Override public String getId() {
        return "";
    }
}
