/*
 * Assigns BibleCard's four content views by id after the superclass binding has assigned the title
 * views. unbind clears these four fields first and then calls the superclass unbind, which clears
 * the title fields. Each level keeps its own target reference, and both levels throw if unbind is
 * called again.
 */
package org.teltabex.app.fragment.maincard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import org.teltabex.app.R;

public class BibleCard_ViewBinding extends AbsCardView_ViewBinding {
  private BibleCard target;

  public BibleCard_ViewBinding(BibleCard target, View source) {
    super(target, source);

    this.target = target;

    target.textViewBible = Utils.findRequiredViewAsType(source, R.id.text_bible, "field 'textViewBible'", TextView.class);
    target.imageViewSplash = Utils.findRequiredViewAsType(source, R.id.image_bible, "field 'imageViewSplash'", ImageView.class);
    target.mBtnShare = Utils.findRequiredViewAsType(source, R.id.bible_share, "field 'mBtnShare'", Button.class);
    target.textDay = Utils.findRequiredViewAsType(source, R.id.text_day, "field 'textDay'", TextView.class);
  }

  @Override
  public void unbind() {
    BibleCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewBible = null;
    target.imageViewSplash = null;
    target.mBtnShare = null;
    target.textDay = null;

    // Called last so the title fields are also cleared and the superclass binding's own target is
    // released.
    super.unbind();
  }
}
