/*
 * Shows an office's name and address as a vertical header. The constructor inflates office_brief
 * into this layout and adds top and bottom padding from activity_padding. It then binds the two
 * text views. update can be called only after that, and it takes a non-null office whose name and
 * address are both passed through Utils.checkName.
 */
package ru.ralvodex.almatv.ui.launch.office;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ru.ralvodex.almatv.R;
import ru.ralvodex.almatv.network.entities.Office;
import ru.ralvodex.almatv.util.Utils;

public class OfficeBriefView extends LinearLayout {

    @Bind(R.id.office_title) TextView title;

    @Bind(R.id.office_descr) TextView descr;

    @SuppressWarnings("UnusedDeclaration")
    public OfficeBriefView(Context context, AttributeSet attr) {
        super(context, attr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.office_brief, this, true);
        int padding = getResources().getDimensionPixelSize(R.dimen.activity_padding);
        setPadding(0, padding, 0, padding);
        // Binding has to come after the inflate, because the title and descr views exist only once
        // office_brief is attached to this layout.
        ButterKnife.bind(this);
    }

    public void update(Office office) {
        title.setText(Utils.checkName(office.name()));
        descr.setText(Utils.checkName(office.address()));
    }


}
