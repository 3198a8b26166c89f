/*
 * Shows one book path model's rows in a vertical list through an ItemTextAdapter, which receives
 * the org id and the model's id as its book id.
 */
package org.teltabex.app.diocese;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.teltabex.app.R;
import org.teltabex.app.diocese.model.BookPathModel;
import org.teltabex.app.fragment.BaseFragment;

public class BookPathFragment extends BaseFragment {
    private RecyclerView  tableView;
    private final BookPathModel pathModel;
    /**
     * This must be set before onCreateView, because the value is copied into the adapter only at
     * that point.
     */
    public int orgId;
    /**
     * Leaves pathModel null, so configTableView returns early and the list stays empty.
     */
    public BookPathFragment() {
        // Required empty public constructor
        pathModel = null;
    }
    public BookPathFragment(BookPathModel aModel) {
        pathModel = aModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view_layout, container, false);
        tableView = (RecyclerView)view.findViewById(R.id.recycler_view);
        tableView.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
        configTableView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    void configTableView(){
        if(pathModel == null){
            return;
        }
        ItemTextAdapter lectionListAdapter = new ItemTextAdapter(pathModel.tableContent);
        lectionListAdapter.orgId = orgId;
        lectionListAdapter.bookId = pathModel.id;
        tableView.setAdapter(lectionListAdapter);
    }
}
