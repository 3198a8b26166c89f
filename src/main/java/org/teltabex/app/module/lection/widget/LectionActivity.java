/*
 * Screen that lists lections from one asset folder, whose name is passed in the "asset_package"
 * extra. It builds the presenter and calls subscribe directly in onCreate. The presenter then
 * reads the assets and calls onGetLectionList, which installs a new adapter. Tapping a non-header
 * row opens TextContentActivity with that entry's title and file path.
 */
package org.teltabex.app.module.lection.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.teltabex.app.activity.AbsRecyclerViewActivity;
import org.teltabex.app.activity.TextContentActivity;
import org.teltabex.app.adapter.LectionListAdapter;
import org.teltabex.app.model.Lection;
import org.teltabex.app.module.lection.presenter.LectionPresenter;
import org.teltabex.app.module.lection.presenter.LectionPresenterImpl;
import org.teltabex.app.module.lection.view.LectionView;

public class LectionActivity extends AbsRecyclerViewActivity implements LectionView {

    private String assetPackage;
    private LectionPresenter mLectionPresenter;
    private LectionListAdapter lectionListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // With no extras, assetPackage stays null and is passed to the presenter as is.
        if (bundle!=null) {
            assetPackage = bundle.getString("asset_package");
        }
        // Pull-to-refresh is switched off; the list comes from assets and is loaded once.
        getmSwipeRefreshLayout().setEnabled(false);
        // The presenter's constructor calls setPresenter with itself, so the field ends up holding
        // the same object.
        mLectionPresenter = new LectionPresenterImpl(assetPackage, this);
        mLectionPresenter.subscribe();

    }


    @Override
    public void loadListData(int page) {

    }

    @Override
    public void setPresenter(LectionPresenter presenter) {
        this.mLectionPresenter = presenter;
    }


    @Override
    protected void onRecyclerItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(LectionActivity.this, TextContentActivity.class);
        // Header rows are in the same adapter data, so the clicked item's type is checked before
        // opening anything.
        Lection lection = (Lection) adapter.getData().get(position);
        // 分类标题项不可打开
        if (lection.getItemType()!= Lection.TYPE_HEADER) {
            intent.putExtra("title", lection.getName());
            intent.putExtra("asset_package", assetPackage);
            intent.putExtra("file_path", lection.getFileName());
            startActivity(intent);
        }
    }

    @Override
    public void onGetLectionList(List<Lection> lections) {
        // Each delivery replaces the adapter rather than appending to it.
        lectionListAdapter = new LectionListAdapter(lections);
        setListViewAdapter(lectionListAdapter);
    }
}
