/*
 * Builds a short Snackbar on the given view and tints its background by a 1-based type index;
 * action text is white, and the caller shows it.
 */
package com.talrivel.leyikao.util;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

/** Short Snackbar coloured by type: 1 info, 2 confirm, 3 warning, 4 alert. */
public class SnackbarUtil {

    private static final int[] COLORS = {0xff2196f3, 0xff4caf50, 0xffffc107, 0xfff44336};

    public static Snackbar ShortSnackbar(View view, String message, int type) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
        // Types outside 1..4, such as 0 or 5, keep the default background instead of indexing past
        // the array; type 3 picks COLORS[2].
        if (type >= 1 && type <= COLORS.length) {
            snackbar.getView().setBackgroundColor(COLORS[type - 1]);
        }
        snackbar.setActionTextColor(Color.WHITE);
        return snackbar;
    }
}
