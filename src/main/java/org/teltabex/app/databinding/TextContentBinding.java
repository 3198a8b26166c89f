/*
 * Binds text_content: a FrameLayout root, also exposed as webviewParent, that holds one
 * BaseWebView child. inflate delegates to bind, which requires the web view and throws naming its
 * id when it is absent.
 */
package org.teltabex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.teltabex.app.R;
import org.teltabex.app.fragment.BaseWebView;

public final class TextContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BaseWebView webviewContent;

  @NonNull
  public final FrameLayout webviewParent;

  private TextContentBinding(@NonNull FrameLayout rootView, @NonNull BaseWebView webviewContent,
      @NonNull FrameLayout webviewParent) {
    this.rootView = rootView;
    this.webviewContent = webviewContent;
    this.webviewParent = webviewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. Attaching goes through addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the only lookup, so any exception from the missing-view path of this method names
      // webview_content.
      id = R.id.webview_content;
      BaseWebView webviewContent = ViewBindings.findChildViewById(rootView, id);
      if (webviewContent == null) {
        break missingId;
      }

      // Cast without a lookup; webviewParent and getRoot return the same FrameLayout, and a root
      // of another type throws ClassCastException.
      FrameLayout webviewParent = (FrameLayout) rootView;

      return new TextContentBinding((FrameLayout) rootView, webviewContent, webviewParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
