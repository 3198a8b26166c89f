/*
 * Binds three TextViews of NewMusicPadActivity by id and later clears them. The one-argument
 * constructor looks them up in the window's decor view. unbind nulls the fields and forgets the
 * target, so a second call throws IllegalStateException.
 */
package org.teltabex.app.newMusic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.teltabex.app.R;

public class NewMusicPadActivity_ViewBinding implements Unbinder {
  private NewMusicPadActivity target;

  public NewMusicPadActivity_ViewBinding(NewMusicPadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMusicPadActivity_ViewBinding(NewMusicPadActivity target, View source) {
    this.target = target;

    target.gePu = Utils.findRequiredViewAsType(source, R.id.gepu, "field 'gePu'", TextView.class);
    target.geQu = Utils.findRequiredViewAsType(source, R.id.gequ, "field 'geQu'", TextView.class);
    target.geCi = Utils.findRequiredViewAsType(source, R.id.geci, "field 'geCi'", TextView.class);
  }

  @Override
  public void unbind() {
    NewMusicPadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gePu = null;
    target.geQu = null;
    target.geCi = null;
  }
}
