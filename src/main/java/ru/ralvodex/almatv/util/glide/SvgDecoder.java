/*
 * Glide decoder that turns an input stream into a parsed SVG wrapped as a resource, with the
 * requested width and height unused. A parse failure is rethrown as an IOException, so Glide
 * treats it as a failed load.
 */
package ru.ralvodex.almatv.util.glide;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parses the SVG only; SvgDrawableTranscoder renders it, at its own fixed size.
 */
public class SvgDecoder implements ResourceDecoder<InputStream, SVG> {

    @Override
    public Resource<SVG> decode(InputStream source, int width, int height) throws IOException {
        try {
            return new SimpleResource<SVG>(SVG.getFromInputStream(source));
        } catch (SVGParseException e) {
            throw new IOException("Cannot load SVG from stream", e);
        }
    }

    /**
     * Glide uses this id to tell this decoder apart in its cache keys.
     */
    @Override public String getId() {
        return "SvgDecoder";
    }
}
