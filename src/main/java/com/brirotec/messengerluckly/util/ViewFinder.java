/*
 * Casts the result of findViewById to whatever View type the caller assigns it to; a mismatched
 * type fails with ClassCastException at the call site.
 */
package com.brirotec.messengerluckly.util;

import android.app.Activity;
import android.view.View;

public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity root, int resId) {
        return (T) root.findViewById(resId);
    }
}
