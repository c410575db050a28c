/*
 * Loads an SVG, addressed by a path joined to a fixed site prefix, into an ImageView and frames it
 * inside a ring-border layer drawable. The Glide generic request fetches the Uri as an
 * InputStream, decodes it to SVG and hands it to SvgDrawableTranscoder, which renders a Drawable.
 * The raw stream is what goes to disk cache, and a cached file is read back through the same SVG
 * decoder. A custom ImageView target wraps the rendered Drawable in the border before it is
 * displayed.
 */
package ru.ralvodex.almatv.util.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import ru.ralvodex.almatv.R;

public class GlideUse {
    /**
     * Prefix joined to every relative url passed to loadSvgToImageWithRingView.
     */
    private static final String PREF_URL = "https://www.tvportal.example";

    public static void loadSvgToImageWithRingView(final Context context, String url, final ImageView imageView) {
        GenericRequestBuilder<Uri, InputStream, SVG, Drawable> requestBuilder =
                Glide.with(context)
                        .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                        .from(Uri.class)
                        .as(SVG.class)
                        .transcode(new SvgDrawableTranscoder(), Drawable.class)
                        .sourceEncoder(new StreamEncoder())
                        .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                        .decoder(new SvgDecoder())
                        .placeholder(R.drawable.loader_bw_small)
                        .animate(android.R.anim.fade_in)
                        .listener(new SvgSoftwareLayerSetter<Uri>());
        // The strings are joined with nothing between them, so url must bring its own leading
        // slash if the path needs one.
        Uri uri = Uri.parse(PREF_URL + url);

        // SOURCE caches only the downloaded bytes, not the decoded result. That is why
        // sourceEncoder writes the stream and cacheDecoder streams the cached file back through
        // SvgDecoder on a hit.
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .load(uri)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    protected void setResource(Drawable resource) {
                        // The layer-list is loaded from resources on each delivery. Its
                        // border_drawable layer is then replaced by the rendered SVG, so the other
                        // layers frame the image.
                        LayerDrawable layerDrawable = (LayerDrawable) context.getResources().getDrawable(R.drawable.round_border_bitmap);
                        if (layerDrawable != null) {
                            layerDrawable.setDrawableByLayerId(R.id.border_drawable, resource);
                        }
                        imageView.setImageDrawable(layerDrawable);
                    }
                });
    }
}
