package org.teltabex.app.utils;

import android.content.Context;
import android.icu.text.Transliterator;

public class TextViewUtils {
    /**
     * Zoom percent comes from the stored font size. For example, size 2 gives 120.
     */
    public static int GetSystemTextZoom(Context context) {
        return 100 + (SettingsStoreUtils.getHTMLFontSize() * 10);
    }

    /**
     * Returns the first letter of the Latin transliteration, upper-cased, with À/Ā/Ǎ folded to A,
     * É/È/Ē to E and Ō/Ó/Ǒ/Ò to O. Empty input returns an empty string.
     */
    public static String getPinyin(String tube) {
        Transliterator pinyinTransLiterator = Transliterator.getInstance("Han-Latin");
        String str = pinyinTransLiterator.transliterate(tube);
        str = str.toUpperCase();
        if (!str.isEmpty()) {
            str = str.substring(0, 1).toUpperCase();
            if (str.equals("À") || str.equals("Ā") || str.equals("Ǎ")) {
                str = "A";
            }else if(str.equals("É") || str.equals("È") || str.equals("Ē")){
                str = "E";
            }else if(str.equals("Ō") || str.equals("Ó") || str.equals("Ǒ") || str.equals("Ò")){
                str = "O";
            }
            return str;
        }
        return str.toUpperCase();
    }
}
