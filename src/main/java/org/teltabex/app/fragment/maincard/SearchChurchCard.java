/*
 * Home-screen card made of a single icon that opens CahMapActivity when tapped; it loads no data
 * and returns 0 for its title.
 */
package org.teltabex.app.fragment.maincard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.teltabex.app.R;
import org.teltabex.app.map.CahMapActivity;

public class SearchChurchCard extends AbsCardView {
    public SearchChurchCard(Context context) {
        super(context);
    }

    @Override
    protected int contentView() {
        return R.layout.search_church_icon_cell;
    }

    @Override
    protected int title() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // The listener sits on the root view passed in, so the whole card is the tap target.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), CahMapActivity.class);
            getContext().startActivity(intent);
        });
    }

    @Override
    protected void initData() {

    }
}
