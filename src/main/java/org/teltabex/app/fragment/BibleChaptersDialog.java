/*
 * A dialog that shows the chapters of one book in a grid and reports the tapped chapter.
 * newInstance stores a template key string and a chapter string as arguments, onCreate reads them
 * back, and onViewCreated parses the key, fetches that template from BibleManager and fills the
 * grid and title from it. A tap dismisses the dialog and hands the chapter to the listener set
 * through setDialogListener.
 */
package org.teltabex.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.DialogFragment;

import org.teltabex.app.R;
import org.teltabex.app.adapter.ChapterNameAdapter;
import org.teltabex.app.model.BibleChapter;
import org.teltabex.app.model.BibleTemplate;
import org.teltabex.app.provider.BibleManager;

/**
 * A dialog showing the chapters of a bible book in a grid.
 */
public class BibleChaptersDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String ARG_TEMPLATE = "template";
    private static final String ARG_CHAPTER = "chapter";
    private GridView mGridView;

    /**
     * Used only when the dialog has no arguments; the key must parse as a decimal integer in
     * onViewCreated.
     */
    private String mTemplate = "1";
    private String mChapter = "1";
    /**
     * Not saved in the arguments, so a dialog recreated by the framework has no listener and a tap
     * only dismisses it.
     */
    private DialogListener mListener = null;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public BibleChaptersDialog() {
    }

    @SuppressWarnings("unused")
    public static BibleChaptersDialog newInstance(String template, String chapter) {
        BibleChaptersDialog fragment = new BibleChaptersDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TEMPLATE, template);
        args.putString(ARG_CHAPTER, chapter);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDialogListener(DialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mTemplate = getArguments().getString(ARG_TEMPLATE);
            mChapter = getArguments().getString(ARG_CHAPTER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bible_chapters_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Integer.valueOf throws NumberFormatException for a null or non-numeric key, for example
        // when arguments lack the template entry.
        int template = Integer.valueOf(mTemplate);
        BibleTemplate bibleTemplate = BibleManager.getInstance().getTemplate(template);
        // Set the adapter
        mGridView = view.findViewById(R.id.grid_chapters);
        ChapterNameAdapter adapter = new ChapterNameAdapter(getContext());
        // An unknown template leaves the grid empty and the dialog title unset.
        if (bibleTemplate != null) {
            getDialog().setTitle(bibleTemplate.getLtitle());
            adapter.setList(bibleTemplate.getChapters());
        }
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismissing first does not affect the lookup below, because the parent view still holds
        // its adapter.
        dismiss();
        // The cast expects each grid item to be a BibleChapter.
        BibleChapter chapter = (BibleChapter) parent.getAdapter().getItem(position);
        if (chapter != null) {
            if (mListener != null) {
                mListener.onDismiss(chapter);
            }
        }
    }

    public interface DialogListener {
        void onDismiss(BibleChapter chapter);
    }
}
