/*
 * Binds live_breif_pop_view_layout, a LinearLayoutCompat with a header, a title, a WebView, donate
 * and share rows, two plain View elements and two more TextViews. inflate creates the tree, and
 * bind resolves the nine children in a fixed order from cell to webview_livem_desc, stopping at
 * the first one missing with a NullPointerException that names it. The binding only holds
 * references; it loads nothing into the WebView and sets no listeners.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;

public final class LiveBreifPopViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed only as View, so any view class with id cell passes the lookup; the same is true of
   * segment.
   */
  @NonNull
  public final View cell;

  /**
   * donate, header and shareAction are typed LinearLayout; a LinearLayoutCompat under those ids
   * would fail the cast, since it does not extend LinearLayout.
   */
  @NonNull
  public final LinearLayout donate;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView payText;

  @NonNull
  public final View segment;

  @NonNull
  public final LinearLayout shareAction;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webviewLivemDesc;

  private LiveBreifPopViewLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull View cell,
      @NonNull LinearLayout donate, @NonNull LinearLayout header, @NonNull TextView other,
      @NonNull TextView payText, @NonNull View segment, @NonNull LinearLayout shareAction,
      @NonNull TextView title, @NonNull WebView webviewLivemDesc) {
    this.rootView = rootView;
    this.cell = cell;
    this.donate = donate;
    this.header = header;
    this.other = other;
    this.payText = payText;
    this.segment = segment;
    this.shareAction = shareAction;
    this.title = title;
    this.webviewLivemDesc = webviewLivemDesc;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBreifPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBreifPopViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root its layout params; addView does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.live_breif_pop_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBreifPopViewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each of the nine lookups; if, say, cell and donate resolve but header
    // does not, the break leaves id at R.id.header and the six later lookups are skipped.
    missingId: {
      id = R.id.cell;
      View cell = ViewBindings.findChildViewById(rootView, id);
      if (cell == null) {
        break missingId;
      }

      id = R.id.donate;
      LinearLayout donate = ViewBindings.findChildViewById(rootView, id);
      if (donate == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = ViewBindings.findChildViewById(rootView, id);
      if (other == null) {
        break missingId;
      }

      id = R.id.pay_text;
      TextView payText = ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.segment;
      View segment = ViewBindings.findChildViewById(rootView, id);
      if (segment == null) {
        break missingId;
      }

      id = R.id.shareAction;
      LinearLayout shareAction = ViewBindings.findChildViewById(rootView, id);
      if (shareAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Looked up last, so the message names webview_livem_desc only when every other child was
      // found.
      id = R.id.webview_livem_desc;
      WebView webviewLivemDesc = ViewBindings.findChildViewById(rootView, id);
      if (webviewLivemDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; it is cast only after all nine lookups have
      // succeeded.
      return new LiveBreifPopViewLayoutBinding((LinearLayoutCompat) rootView, cell, donate, header,
          other, payText, segment, shareAction, title, webviewLivemDesc);
    }
    // getResourceName converts the remembered id into a name, so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
