/*
 * Lists a program's actors vertically, one inflated item each with a name and a round icon. When
 * there are more than three, it folds the list to its first three entries behind a more/less
 * toggle. setData rebuilds all children from scratch, and applyMoreLess then shows or hides them
 * from the less flag, which the toggle's click listener flips.
 */
package ru.ralvodex.almatv.ui.launch.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.ProgramCardDetail;
import ru.ralvodex.almatv.ui.util.CircleTransform;
import ru.ralvodex.almatv.ui.widget.TintableImageView;
import ru.ralvodex.almatv.util.CollectionUtils;

public class ProgramActorListView extends LinearLayout {

    /**
     * Number of actors shown while collapsed; the toggle is added only when the list is longer
     * than this.
     */
    private static final int ACTORS_VISIBLE_COUNT = 3;
    /**
     * true means collapsed. setData does not reset it, so a rebuilt list keeps the last expanded
     * or collapsed state.
     */
    private boolean less = true;

    public ProgramActorListView(Context context) {
        super(context);
        init();
    }

    public ProgramActorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }


    public void setData(List<ProgramCardDetail.Person> list) {
        // Clearing first keeps the toggle as the last child, since it is added after all actor
        // items.
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ProgramCardDetail.Person item = list.get(i);
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.actor_item, this, false);
            TextView textView = ButterKnife.findById(itemView, R.id.actor_item_title);
            textView.setText(item.name());
            ImageView imageView = ButterKnife.findById(itemView, R.id.actor_item_icon);
            // Only the first icon URL is loaded, scaled to a square and cropped to a circle. The
            // placeholder shows while it loads and stands in when there are no icons.
            if (CollectionUtils.isNotEmpty(item.arrIcons())) {
                imageView.setVisibility(VISIBLE);
                int imageSize = getContext().getResources().getDimensionPixelSize(R.dimen.card_program_actor_icon_size);
                Picasso.with(getContext()).load(item.arrIcons().get(0)).placeholder(R.drawable.ico_actor_placeholder)
                    .resize(imageSize, imageSize).transform(new CircleTransform()).into(imageView);
            } else imageView.setImageResource(R.drawable.ico_actor_placeholder);
            addView(itemView);
        }
        // Both branches cast getLayoutParams() to MarginLayoutParams, so setData needs this view
        // to already hold such params from its parent. An empty list adds no children and takes
        // the else branch.
        if (list.size() > ACTORS_VISIBLE_COUNT) {
            int toggleSize = getContext().getResources().getDimensionPixelSize(R.dimen.card_program_actor_more_size);
            TintableImageView imageView = new TintableImageView(getContext());
            imageView.setOnClickListener(view -> {
                less = !less;
                applyMoreLess();
            });
            // The toggle is added at a fixed square size; the first applyMoreLess call then sets
            // its icon and hides the actors past the third.
            addView(imageView, new ViewGroup.LayoutParams(toggleSize, toggleSize));
            applyMoreLess();
            ((MarginLayoutParams) getLayoutParams()).setMargins(0, 0, 0, 0);
        } else {
            ((MarginLayoutParams) getLayoutParams()).setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.activity_padding));
            // Without a toggle, the list gets a bottom margin of activity_padding and a bottom
            // padding equal to its top padding.
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingTop());
            requestLayout();
        }
    }

    // The last child is the more/less toggle; the actor items come before it.
    private void applyMoreLess() {
        // Example: five actors give actor children 0 to 4 and the toggle at 5. While collapsed,
        // children 3 and 4 are GONE.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(less && i >= ACTORS_VISIBLE_COUNT ? GONE : VISIBLE);
        }
        ((ImageView) getChildAt(getChildCount() - 1)).setImageResource(less ? R.drawable.ico_more : R.drawable.ico_less);
    }

}
