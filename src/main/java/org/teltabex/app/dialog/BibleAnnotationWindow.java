/*
 * Shows a Bible annotation in a full-width popup. The title is the section text followed by the
 * annotation content, and the body is built from the annotation data as coloured, tappable and
 * partly bold text. The private constructor inflates the layout and finds the views, and the
 * public one then stores the section and annotation and fills them in, so the views exist before
 * any data is bound. While the popup is shown the host activity is dimmed, and dismissing it
 * restores the activity.
 */
package org.teltabex.app.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.common.biblebookshow.BibleGoClickableSpan;
import org.teltabex.app.common.biblebookshow.textoperation.OnTextViewMenuActionBlock;
import org.teltabex.app.model.BibleText;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.utils.PublicFunction;
import org.teltabex.app.utils.ScreenUtils;

public class BibleAnnotationWindow extends PopupWindow implements OnTextViewMenuActionBlock {

    public boolean isOpenURL = false;
    private final Activity activity;
    private TextView textTitle;
    private TextView textAnnotation;
    private BibleText annotation;
    private String sectionStr;

    /**
     * Only reached through the public constructor, which binds the data once this has set up the
     * views.
     */
    private BibleAnnotationWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_annotation_window, null);
        setContentView(popupView);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable(null, ""));
        setAnimationStyle(R.style.popup_song_list_anim);
        findView(popupView);
    }

    public BibleAnnotationWindow(Activity activity, String section, BibleText annotation) {
        this(activity);
        this.sectionStr = section;
        this.annotation = annotation;
        setData();
    }

    private void findView(View popupView) {
        textTitle = (TextView)popupView.findViewById(R.id.text_title);
        textAnnotation = popupView.findViewById(R.id.text_annotation);
        // Without LinkMovementMethod the clickable spans added in setData would not respond to
        // taps.
        textAnnotation.setMovementMethod(LinkMovementMethod.getInstance());
        ImageView imageViewClose = popupView.findViewById(R.id.image_view_close);
        // The close icon is optional in the layout; when it is missing, no close listener is
        // attached.
        if (imageViewClose != null) {
            imageViewClose.setOnClickListener(v -> dismiss());
        }
    }

    private void setData() {
        // Section and content are joined with no separator between them.
        textTitle.setText(this.sectionStr + this.annotation.getContent());
        SpannableStringBuilder spanned = new SpannableStringBuilder();
        int textColor = DrawableTintColor.getColor(R.color.bible_annotation);
        for (BibleGoClickableSpan.SpannableString item : BibleGoClickableSpan.parse(activity, annotation.getData().toString())) {
            // baseEnd marks where this piece starts, so the link and colour spans cover only the
            // text just appended. For example, after pieces of length 4 and 6, a third piece is
            // spanned from offset 10 to the new length. Exclusive-exclusive spans do not grow when
            // text is inserted at their edges.
            int baseEnd = spanned.length();
            spanned.append(item.getContent());
            if (item.getClickableSpan() != null) {
                spanned.setSpan(item.getClickableSpan(), baseEnd, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanned.setSpan(new ForegroundColorSpan(textColor), baseEnd, spanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Each entry holds the start and end offsets of a bold range
        List<ArrayList<Integer>> bolder = (List<ArrayList<Integer>>) (List) BibleGoClickableSpan.parseListInteger(annotation.getData().toString());
        // The offsets index into the text built above. Each pair must lie between 0 and its
        // length, and each entry needs at least two elements, or get or setSpan throws.
        for (ArrayList<Integer> i: bolder) {
            Integer start = i.get(0);
            Integer end = i.get(1);
            spanned.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textAnnotation.setText(spanned);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (this.activity != null && !this.activity.isFinishing()) {
            // Dims the activity to 30% opacity behind the popup, unless the activity is already
            // finishing.
            ScreenUtils.setActivityAlpha(0.3f, this.activity);
        }
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        if (this.activity != null && !this.activity.isFinishing()) {
            // Restores full opacity before closing, undoing the dimming applied in showAtLocation.
            ScreenUtils.setActivityAlpha(1f, this.activity);
        }
        super.dismiss();
    }

    @Override
    public void textViewMenuAction(String text, int segment, int order, MenuActionType actionType) {
        PublicFunction.copyText(AppContext.getInstance(), text);
        Toast.makeText(AppContext.getInstance(), AppContext.getInstance().getString(R.string.copied), Toast.LENGTH_SHORT).show();
    }
}
