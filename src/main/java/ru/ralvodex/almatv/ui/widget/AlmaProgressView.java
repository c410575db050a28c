/*
 * An ImageView that spins its image with the progress animation, running it for 1000 ms with a
 * linear interpolator. The animation starts at construction and restarts whenever the view is made
 * visible. Any other visibility stops it, and each restart cancels the animation held before.
 */
package ru.ralvodex.almatv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import ru.ralvodex.almatv.R;

public class AlmaProgressView extends ImageView {

    public AlmaProgressView(Context context) {
        super(context);
        startAnimation();
    }

    public AlmaProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startAnimation();
    }

    public AlmaProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        startAnimation();
    }

    Animation animation;

    public void startAnimation() {
        // Cancels the earlier animation first so repeated visible calls don't stack animations.
        if (animation != null)
            animation.cancel();
        animation = AnimationUtils.loadAnimation(getContext(), R.anim.progress);
        animation.setDuration(1000);
        // The identity interpolator gives constant speed, in place of whatever the resource
        // defines.
        animation.setInterpolator(input -> input);
        startAnimation(animation);
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();

        if (animation != null)
            animation.cancel();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Both INVISIBLE and GONE stop the animation.
        if (visibility == VISIBLE)
            startAnimation();
        else
            clearAnimation();
    }
}
