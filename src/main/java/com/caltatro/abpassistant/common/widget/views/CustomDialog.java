package com.caltatro.abpassistant.common.widget.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * A dialog in the given theme whose content is the given layout.
 */
public class CustomDialog extends Dialog {

    private final int layoutResId;

    public CustomDialog(Context context, int themeResId, int layoutResId) {
        super(context, themeResId);
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog's onCreate runs on its first show, so the layout's views can only be found
        // after that.
        setContentView(layoutResId);
    }
}
