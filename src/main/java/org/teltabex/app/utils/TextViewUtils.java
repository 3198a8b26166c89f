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
     * Returns the first letter of the Latin transliteration, upper-cased, with À/Ā folded to A and
     * É to E. Empty input returns an empty string.
     */
    public static String getPinyin(String tube) {
        Transliterator pinyinTransLiterator = Transliterator.getInstance("Han-Latin");
        String str = pinyinTransLiterator.transliterate(tube);
        str = str.toUpperCase();
        if (!str.isEmpty()) {
            str = str.substring(0, 1).toUpperCase();
            if (str.equals("À") || str.equals("Ā")) {
                str = "A";
            }else if(str.equals("É")){
                str = "E";
            }
            return str;
        }
        return str.toUpperCase();
    }
}
