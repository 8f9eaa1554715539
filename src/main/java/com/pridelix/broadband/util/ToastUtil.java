/*
 * Shows short toasts through one shared Toast built on the application context. A new message
 * replaces the text of the toast already created instead of stacking another toast.
 */
package com.pridelix.broadband.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    protected static Toast toast = null;
    private static long lastShowTime = 0;
    private static long currentTime = 0;
    private static String lastMessage;

    public static void showToast(final Context context, final int text) {

        showToast(context, context.getString(text));

    }

    //防止连续多次弹出
    public static void showToast(final Context context, final String text) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            toast.show();
            lastShowTime = System.currentTimeMillis();
        } else {
            currentTime = System.currentTimeMillis();
            // A null or different message updates the text and shows it. A repeat of the last
            // message is shown again only when the clock has moved past lastShowTime.
            if (text==null||!text.equals(lastMessage)) {
                lastMessage = text;
                toast.setText(text);
                toast.show();
            } else if (currentTime - lastShowTime > 0) {
                toast.show();

            }
        }
        lastShowTime = currentTime;
    }

}
