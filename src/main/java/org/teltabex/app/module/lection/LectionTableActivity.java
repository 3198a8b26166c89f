/*
 * Shows the readings of one document lection as a list and opens the one the user taps. The
 * lection arrives as an intent extra. Its file name gives both the folder that LectionModel loads
 * and the root package that is passed on to every reading. LectionModel's LiveData delivers the
 * list to showLections, which builds the adapter and may open a linked reading once. openLection
 * either starts another copy of this screen for a nested document or starts TextContentActivity
 * for a plain reading.
 */
package org.teltabex.app.module.lection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.List;

import org.teltabex.app.activity.AbsRecyclerViewActivity;
import org.teltabex.app.activity.TextContentActivity;
import org.teltabex.app.adapter.LectionListAdapter;
import org.teltabex.app.model.Lection;

/**
 * Table of contents of a document lection (extra "model"): its readings are listed from the
 * document's own folder, "package/id/index.json". With the extra "subItem" (a reading id, as in
 * teltabex://book/package/id/subItem) that reading is opened straight away over the table.
 */
public class LectionTableActivity extends AbsRecyclerViewActivity {

    private Lection documentLection;
    /**
     * First path segment of the document, whose content-header.html frames every reading.
     */
    private String rootPackage;
    /**
     * Reading id from the intent. showLections clears it after one use.
     */
    private String subItem;
    private LectionListAdapter lectionListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable serializable = getIntent().getSerializableExtra("model");
        // The activity closes at once when the extra is missing, is not a Lection, or has no file
        // name, because every later step depends on that file name.
        if (!(serializable instanceof Lection) || TextUtils.isEmpty(((Lection) serializable).getFileName())) {
            finish();
            return;
        }
        documentLection = (Lection) serializable;
        subItem = getIntent().getStringExtra("subItem");
        setTitle(documentLection.getName());
        // The table comes from a bundled asset and is read once, so there is nothing to refresh.
        getmSwipeRefreshLayout().setEnabled(false);

        // Example: "books/abc.txt" gives folder "books/abc" and rootPackage "books". A name
        // without a slash, such as "abc.txt", gives "abc" for both. A slash at index 0 is not
        // counted as a separator.
        String folder = documentLection.getFileName().replaceFirst("\\.txt$", "");
        int slash = folder.indexOf('/');
        rootPackage = slash > 0 ? folder.substring(0, slash) : folder;

        // The provider keeps one LectionModel per activity, so the factory only builds it the
        // first time; the folder is the model's constructor argument.
        LectionModel model = ViewModelProviders.of(this, new LectionModelFactory(folder)).get(LectionModel.class);
        model.getObservableData().observe(this, this::showLections);
    }

    /**
     * Runs on every emission of the model's list and replaces the adapter each time.
     */
    private void showLections(List<Lection> lections) {
        lectionListAdapter = new LectionListAdapter(lections);
        setListViewAdapter(lectionListAdapter);
        if (TextUtils.isEmpty(subItem)) {
            return;
        }
        // The link's reading is opened once; coming back shows the table.
        String suffix = "/" + subItem + ".txt";
        // Cleared before the search, so a later emission never opens a reading again, even when
        // nothing matched.
        subItem = null;
        for (Lection lection : lections) {
            // Example: subItem "3" gives the suffix "/3.txt". It matches "books/abc/3.txt" but not
            // "books/abc/13.txt". Header rows and rows without a file name are skipped, and only
            // the first match is opened.
            if (!lection.isHeader() && lection.getFileName() != null && lection.getFileName().endsWith(suffix)) {
                openLection(lection);
                break;
            }
        }
    }

    /**
     * Nothing to do here, because the list comes only from the model's LiveData observed in
     * onCreate.
     */
    @Override
    public void loadListData(int page) {
    }

    @Override
    protected void onRecyclerItemClick(BaseQuickAdapter adapter, View view, int position) {
        Lection lection = (Lection) adapter.getData().get(position);
        // Category headers open nothing.
        if (lection.isHeader()) {
            return;
        }
        openLection(lection);
    }

    private void openLection(Lection lection) {
        // A nested document opens another table of this same activity, which works out its own
        // folder and root package from its file name.
        if (lection.document) {
            Intent intent = new Intent(this, LectionTableActivity.class);
            intent.putExtra("model", lection);
            startActivity(intent);
            return;
        }
        Intent intent = new Intent(this, TextContentActivity.class);
        intent.putExtra("title", lection.getName());
        // Every reading gets the top-level package, not its own folder, so the shared header in
        // that package frames it.
        intent.putExtra("asset_package", rootPackage);
        intent.putExtra("file_path", lection.getFileName());
        intent.putExtra("model", lection);
        startActivity(intent);
    }
}
