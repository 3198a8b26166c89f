/*
 * Binds the views of the bible_set_basic_layout resource into typed fields. inflate builds the
 * view tree and hands its root to bind, which finds seven required descendants by id and stores
 * them with the root in a holder of final fields. The constructor is private, so instances come
 * only from inflate or bind. bind either returns a holder with every view present or throws, and
 * the root must be a LinearLayout because bind casts it.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.utils.BibleSetProgressBar;

public final class BibleSetBasicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView defultFont;

  @NonNull
  public final GridView gvTheme;

  @NonNull
  public final TextView kaiti;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final BibleSetProgressBar seekbarFontSize;

  @NonNull
  public final ImageView seekbarFontSizeThumb;

  @NonNull
  public final TextView songti;

  private BibleSetBasicLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView defultFont, @NonNull GridView gvTheme, @NonNull TextView kaiti,
      @NonNull RecyclerView recyclerview, @NonNull BibleSetProgressBar seekbarFontSize,
      @NonNull ImageView seekbarFontSizeThumb, @NonNull TextView songti) {
    this.rootView = rootView;
    this.defultFont = defultFont;
    this.gvTheme = gvTheme;
    this.kaiti = kaiti;
    this.recyclerview = recyclerview;
    this.seekbarFontSize = seekbarFontSize;
    this.seekbarFontSizeThumb = seekbarFontSizeThumb;
    this.songti = songti;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibleSetBasicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibleSetBasicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent
    // while still returning the root itself. Inflating with true would return the parent instead,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.bible_set_basic_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibleSetBasicLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id naming the first
    // missing view, and the later views are never searched. For example, if gvTheme is absent, id
    // stays at R.id.gvTheme and kaiti, recyclerview and the rest are skipped.
    missingId: {
      id = R.id.defult_font;
      TextView defultFont = ViewBindings.findChildViewById(rootView, id);
      if (defultFont == null) {
        break missingId;
      }

      id = R.id.gvTheme;
      GridView gvTheme = ViewBindings.findChildViewById(rootView, id);
      if (gvTheme == null) {
        break missingId;
      }

      id = R.id.kaiti;
      TextView kaiti = ViewBindings.findChildViewById(rootView, id);
      if (kaiti == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.seekbarFontSize;
      BibleSetProgressBar seekbarFontSize = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontSize == null) {
        break missingId;
      }

      id = R.id.seekbarFontSize_thumb;
      ImageView seekbarFontSizeThumb = ViewBindings.findChildViewById(rootView, id);
      if (seekbarFontSizeThumb == null) {
        break missingId;
      }

      id = R.id.songti;
      TextView songti = ViewBindings.findChildViewById(rootView, id);
      if (songti == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BibleSetBasicLayoutBinding((LinearLayout) rootView, defultFont, gvTheme, kaiti,
          recyclerview, seekbarFontSize, seekbarFontSizeThumb, songti);
    }
    // Turns the numeric id into its resource name, so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
