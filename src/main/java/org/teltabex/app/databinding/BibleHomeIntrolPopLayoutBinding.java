/*
 * Binds the bible_home_introl_pop_layout tree: a LinearLayout root, exposed both as cell and
 * through getRoot, holding eight required children, namely a LinearLayout, an ImageView, five
 * TextViews and a RecyclerView. Both inflate overloads inflate the layout without attaching it and
 * then hand it to bind. bind looks up each child by ID and builds the object only when all are
 * found, so each public field is non-null afterwards. The RecyclerView is only exposed here;
 * setting its adapter and layout manager is up to the caller.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class BibleHomeIntrolPopLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout beginning;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView ccb;

  @NonNull
  public final LinearLayout cell;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final TextView muling;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView sigao;

  @NonNull
  public final TextView title;

  private BibleHomeIntrolPopLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout beginning, @NonNull ImageView btnClose, @NonNull TextView ccb,
      @NonNull LinearLayout cell, @NonNull TextView chapterTitle, @NonNull TextView muling,
      @NonNull RecyclerView recyclerview, @NonNull TextView sigao, @NonNull TextView title) {
    this.rootView = rootView;
    this.beginning = beginning;
    this.btnClose = btnClose;
    this.ccb = ccb;
    this.cell = cell;
    this.chapterTitle = chapterTitle;
    this.muling = muling;
    this.recyclerview = recyclerview;
    this.sigao = sigao;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleHomeIntrolPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no layout params at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleHomeIntrolPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root rather than the parent, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.bible_home_introl_pop_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleHomeIntrolPopLayoutBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its ID so the error can name it.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so with beginning and title both
      // absent only beginning is named.
      id = R.id.beginning;
      LinearLayout beginning = ViewBindings.findChildViewById(rootView, id);
      if (beginning == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ccb;
      TextView ccb = ViewBindings.findChildViewById(rootView, id);
      if (ccb == null) {
        break missingId;
      }

      // cell is the root itself, taken by cast instead of by ID. Since it runs after the ccb
      // lookup, a missing ccb is reported before a wrong root type would throw ClassCastException.
      LinearLayout cell = (LinearLayout) rootView;

      id = R.id.chapter_title;
      TextView chapterTitle = ViewBindings.findChildViewById(rootView, id);
      if (chapterTitle == null) {
        break missingId;
      }

      id = R.id.muling;
      TextView muling = ViewBindings.findChildViewById(rootView, id);
      if (muling == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The RecyclerView is looked up like any other child and gets no adapter or layout manager
      // here.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.sigao;
      TextView sigao = ViewBindings.findChildViewById(rootView, id);
      if (sigao == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same object stored as rootView
      // and cell.
      return new BibleHomeIntrolPopLayoutBinding((LinearLayout) rootView, beginning, btnClose, ccb,
          cell, chapterTitle, muling, recyclerview, sigao, title);
    }
    // id names the child that was not found, in package:type/entry form, e.g. a message ending in
    // id/sigao.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
