/*
 * Turns the system font scale into a whole-number percentage, for example scale 1.5 gives 150.
 */
package org.teltabex.app.utils;

import android.content.Context;

public class TextUtils {
    /**
     * 获取系统字体大小, 用于设置字体时候，传递的字体大小
     */
    public static int GetSystemTextZoom(Context context){
        float scale = context.getResources().getConfiguration().fontScale;
        return (int)(100.0 * scale);
    }
}
