/*
 * Lets the user pick a payment amount and then creates a payment order for a PayConfig through
 * WXPayUtils. The amount can be a preset radio button, a random whole amount or a typed custom
 * amount. Amounts are kept in hundredths of the displayed currency in two fields: totalFee holds a
 * preset amount and inputFee holds a random or custom one. Each choice sets the other field to -1,
 * so createPayment can take the larger of the two. Construction inflates the layout, finds the
 * views, attaches listeners, syncs the radios and labels, applies optional dark styling and shows
 * the config's title and thumbnail.
 */
package org.teltabex.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.teltabex.app.AppContext;
import org.teltabex.app.R;
import org.teltabex.app.common.Constants;
import org.teltabex.app.model.AlbumMeta;
import org.teltabex.app.model.ArtistMeta;
import org.teltabex.app.model.DrawableTintColor;
import org.teltabex.app.model.PayConfig;
import org.teltabex.app.utils.ImageUtils;
import org.teltabex.app.utils.SettingsStoreUtils;
import org.teltabex.app.utils.WXPayUtils;

public class WechatPayPopupWindow extends PopupWindow {
    private final Activity activity;
    private PayConfig payConfig;
    private TextView textTitle;
    private ImageView imageLogo;
    private Button payButton;
    private List<RadioButton> payRadios;
    private TextView payDesc;
    private TextView textInputFeedLabel;
    private TextView textTotalfee;
    private TextView randomPrice;
    private TextView closeBtn;
    /**
     * Defaults to 100 hundredths, shown as ￥1.0, and is -1 while a random or custom amount is
     * active.
     */
    private int totalFee = 100;
    /**
     * Stays -1 until a random or custom amount is chosen, and is reset to -1 whenever a tagged
     * preset radio is picked.
     */
    private int inputFee = -1;

    /**
     * When true, construction and every radio refresh apply fixed dark colours in place of the
     * layout's own.
     */
    private boolean isOnlyDark = false;
    RadioButton payRadioOther;

    /**
     * Only stores the activity; the public constructors that chain here build the views themselves
     * afterwards.
     */
    private WechatPayPopupWindow(Activity activity) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
    }

    /**
     * The only constructor that sets isOnlyDark; the others leave it false.
     */
    public WechatPayPopupWindow(Activity activity, PayConfig payConfig, boolean isOnlyDark) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.isOnlyDark = isOnlyDark;
        this.payConfig = payConfig;
        configPopViewXML();
    }

    /**
     * findView must run before addListeners and updateCheckedPayRadio, which read payRadios and
     * the labels it assigns. The dark styling also needs those views, and setData runs last to
     * fill in the title and logo.
     */
    private void configPopViewXML() {
        LayoutInflater inflater = this.activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.popup_wxpay_window, null);
        setContentView(popupView);
        setFocusable(true);
        setAnimationStyle(R.style.popup_song_list_anim);
        findView(popupView);
        addListeners();
        updateCheckedPayRadio();
        View cell = popupView.findViewById(R.id.cell);
        // In dark mode the inner cell gets an opaque dark colour, while the whole popup view gets
        // a translucent version of the same shade.
        if (isOnlyDark) {
            cell.setBackgroundColor(Color.parseColor("#171717"));
            popupView.setBackgroundColor(Color.parseColor("#8c171717"));
            configDarkModelUI();
        }
        View top = popupView.findViewById(R.id.top_header);
        // Tapping the top header area closes the popup, as does the header set up in findView.
        top.setOnClickListener(v -> dismiss());
        setData();
    }

    public WechatPayPopupWindow(Activity activity, PayConfig payConfig) {
        this(activity);
        this.payConfig = payConfig;
        this.configPopViewXML();
        this.setData();
    }

    public WechatPayPopupWindow(Activity activity, AlbumMeta album, ArtistMeta artist) {
        this(activity);
        // Builds the config from the album's id, name and thumbnail and the artist's name, passing
        // 0 and an empty string for the remaining arguments.
        this.payConfig = new PayConfig(0, album.getId(), "", album.getName(), artist.getName(), album.getPicThumbNailSrc());
        this.configPopViewXML();
        this.setData();
    }

    /**
     * Recolours only the labels; radio colours in dark mode are set in updateCheckedPayRadio
     * because they depend on which radio is selected.
     */
    private void configDarkModelUI() {
        textTitle.setTextColor(Color.parseColor("#C7C7C7"));
        closeBtn.setTextColor(Color.parseColor("#525252"));
        closeBtn.setTextColor(Color.parseColor("#525252"));
        textInputFeedLabel.setTextColor(Color.parseColor("#525252"));
        randomPrice.setTextColor(Color.parseColor("#525252"));
        textInputFeedLabel.setBackgroundColor(Color.parseColor("#1E201F"));
        textTotalfee.setTextColor(Color.parseColor("#7A7A7A"));
        payDesc.setTextColor(Color.parseColor("#383838"));
    }

    private void findView(View popupView) {
        imageLogo = (ImageView) popupView.findViewById(R.id.imageview_logo);
        textTitle = (TextView) popupView.findViewById(R.id.textview_title);
        textTotalfee = (TextView) popupView.findViewById(R.id.textview_totalfee);
        payButton = (Button) popupView.findViewById(R.id.button_pay);
        payDesc = (TextView) popupView.findViewById(R.id.textview_pay_desc);
        randomPrice = (TextView) popupView.findViewById(R.id.random);
        textInputFeedLabel = (TextView) popupView.findViewById(R.id.inputfeed);
        closeBtn = popupView.findViewById(R.id.close);

        View head = popupView.findViewById(R.id.header);
        head.setOnClickListener(v -> dismiss());
        // Picks a random whole amount between 10 and 99 yuan
        randomPrice.setOnClickListener(v -> {
            // nextInt(90) returns 0 to 89, so a draw of 25 gives (25 + 10) * 100 = 3500, shown as
            // ￥35.0.
            inputFee = (new Random().nextInt(90) + 10) * 100;
            // Clearing totalFee makes the random amount the one used by the labels and by
            // createPayment.
            totalFee = -1;
            updateCheckedPayRadio();
        });
        payRadioOther = (RadioButton) popupView.findViewById(R.id.radio_pay_20yuan);
        this.payRadios = new ArrayList<>();
        payRadios.add((RadioButton) popupView.findViewById(R.id.radio_pay_1yuan));
        payRadios.add((RadioButton) popupView.findViewById(R.id.radio_pay_5yuan));
        payRadios.add((RadioButton) popupView.findViewById(R.id.radio_pay_10yuan));
        payRadios.add((RadioButton) popupView.findViewById(R.id.radio_pay_50yuan));
        payRadios.add((RadioButton) popupView.findViewById(R.id.radio_pay_100yuan));
        payRadios.add(payRadioOther);

        // Opens a page on the app's server through an ACTION_VIEW intent with that URL.
        payDesc.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(Constants.SERVER + "/index.php?m=goto&t=about&device=android"));
            activity.startActivity(intent);
        });
    }

    private void addListeners() {
        // Each radio's tag, parsed as an int, is its amount in hundredths; it becomes totalFee and
        // inputFee is cleared. A radio with no tag changes neither fee, and the refresh that
        // follows puts the check marks back to match the current amount. A tag must be a String
        // holding an integer, or the cast or parse throws.
        for (RadioButton radioButton : payRadios) {
            radioButton.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag != null) {
                    totalFee = Integer.parseInt(((String) tag).trim());
                    inputFee = -1;
                }
                updateCheckedPayRadio();
            });
        }

        payButton.setOnClickListener(v -> createPayment());

        View.OnClickListener showCustomAmountInputAlert = v -> {
            // Digits only and at most five characters, so the typed value stays below 100000 and
            // parsing it cannot overflow an int.
            final EditText inputEditText = new EditText(activity);
            inputEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
            inputEditText.setFilters(new InputFilter[]{ new InputFilter.LengthFilter(5) });
            inputEditText.setHint(R.string.wechat_pay_input_tips);
            SpannableString positiveString;
            positiveString = new SpannableString(activity.getString(R.string.alert_dialog_ok));
            positiveString.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, positiveString.length(), 0);

            SpannableString negativeString;
            negativeString = new SpannableString(activity.getString(android.R.string.cancel));
            negativeString.setSpan(new ForegroundColorSpan(DrawableTintColor.getColor(R.color.new_title_color)), 0, negativeString.length(), 0);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.wechat_pay_alert)
                    .setView(inputEditText)
                    .setIcon(R.drawable.logo)
                    .setPositiveButton(positiveString, (dialog1, which) -> {
                        String amount = inputEditText.getText().toString();
                        if (!TextUtils.isEmpty(amount)) {
                            int amountInt = Integer.parseInt(amount.trim());
                            // An empty or zero input keeps the previous choice. Typing 25, for
                            // example, sets inputFee to 2500 and clears totalFee. The refresh and
                            // keyboard hiding below run either way.
                            if (amountInt > 0 && amountInt < 100000) {
                                inputFee = Integer.parseInt(amount.trim()) * 100;
                                totalFee = -1;
                            }
                        }
                        updateCheckedPayRadio();
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                        }
                    })
                    .setNegativeButton(negativeString, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel changes no amount, but it still hides the keyboard and
                            // resyncs the radios.
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                            }
                            updateCheckedPayRadio();
                        }
                    })
                    .create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // getButton returns the buttons only once the dialog is showing, hence this
                    // show listener. Outside the night theme, both buttons then get the bg_black
                    // text colour on the button itself.
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    if (!SettingsStoreUtils.isNightTheme(AppContext.getInstance())) {
                        positiveButton.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                        negativeButton.setTextColor(DrawableTintColor.getColor(R.color.bg_black));
                    }
                }
            });
            dialog.show();
        };

        // The custom-amount label and the total-amount text both open the same amount prompt.
        textInputFeedLabel.setOnClickListener(showCustomAmountInputAlert);
        textTotalfee.setOnClickListener(showCustomAmountInputAlert);
    }

    private void setData() {
        // Without a config, the title and logo stay as the layout inflated them.
        if (this.payConfig == null) {
            return;
        }

        // With no thumbnail the logo is set to GONE, so it takes no space rather than leaving an
        // empty slot.
        if (TextUtils.isEmpty(this.payConfig.getThumbnailSrc())) {
            this.imageLogo.setVisibility(View.GONE);
        } else {
            ImageUtils.display(this.imageLogo, this.payConfig.getThumbnailSrc());
        }

        this.textTitle.setText(this.payConfig.getTitle());
    }

    private void updateCheckedPayRadio() {
        // Unchecks every radio, then checks those whose tag equals totalFee. While totalFee is -1,
        // only a tag of -1 could match, and radios without a tag are never checked.
        for (RadioButton radioButton : payRadios) {
            radioButton.setChecked(false);
            Object tag = radioButton.getTag();
            if (tag != null) {
                boolean isSelected = Integer.parseInt(((String) tag).trim()) == totalFee;
                if (isSelected) {
                    radioButton.setChecked(true);
                }
                // Dark styling is reapplied on every refresh because the text colour follows the
                // selection: green when selected, grey otherwise.
                if (isOnlyDark) {
                    radioButton.setBackground(DrawableTintColor.getDrawable(R.drawable.rb_wxpaybtn_selector_dark));
                    if (isSelected) {
                        radioButton.setTextColor(Color.parseColor("#4CB050"));
                    } else {
                        radioButton.setTextColor(Color.parseColor("#7A7A7A"));
                    }
                }
            }
        }

        // With a preset active, the custom label shows its fixed prompt and the total shows
        // totalFee / 100, so 500 gives ￥5.0. With a random or custom amount active, both labels
        // show inputFee / 100.
        if (totalFee != -1) {
            textInputFeedLabel.setText("自定义金额");
            textTotalfee.setText("￥" + ((double) totalFee / 100d));
        } else if (inputFee != -1) {
            textInputFeedLabel.setText("￥" + (double) inputFee / 100d);
            textTotalfee.setText("￥" + (double) inputFee / 100d);
        }
    }

    /**
     * Takes the larger of totalFee and inputFee as the amount. After any choice, only the chosen
     * field is not -1: totalFee -1 with inputFee 3500 gives 3500, and the initial state gives 100.
     * Returns without creating an order when there is no config.
     */
    private void createPayment() {

        // Choose amount
        int totalFeeToCreate = Math.max(totalFee, inputFee);
        if (this.payConfig == null) {
            return;
        }

        WXPayUtils.createWXPayOrder(activity, payConfig, totalFeeToCreate, new WXPayUtils.WXPayCreateCallback() {
            @Override
            public void onFinished(boolean successed, String message) {
                // The popup closes whatever the outcome; only a failure is reported, with a long
                // toast, and the callback's message is not shown.
                dismiss();
                if (!successed) {
                    Toast.makeText(activity, R.string.pay_result_failed, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
