/*
 * An AlertDialog whose onSearchRequested returns false, so the search key does not start a search.
 */
package com.ralvolor.lettertap.component;

import android.app.AlertDialog;
import android.content.Context;

public class CustomDlg extends AlertDialog {

    public CustomDlg(Context context) {
        super(context);
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }
}
