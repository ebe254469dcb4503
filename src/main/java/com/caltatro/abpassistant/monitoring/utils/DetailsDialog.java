/*
 * Dialog that inflates a data-binding layout, given by resource id, when it is created and uses it
 * as its content. The window is centred and 345dp wide; it is 450dp tall for dialog_details and
 * 400dp for any other layout. Touching outside does not dismiss it, and callers reach the inflated
 * views through getBinding.
 */
package com.caltatro.abpassistant.monitoring.utils;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.caltatro.abpassistant.monitoring.R;

public class DetailsDialog extends Dialog {
    private Context context;
    private int resId;
    private ViewDataBinding binding;

    /**
     * Passes 0 as the theme id, leaving the choice of theme to Dialog's default handling.
     */
    public DetailsDialog(Context context, int resLayout) {
        this(context, 0, resLayout);
    }

    public DetailsDialog(Context context, int themeResId, int resLayout) {
        super(context, themeResId);
        this.context = context;
        this.resId = resLayout;
    }

    /**
     * Returns null until onCreate has run, which happens when the dialog is first created or
     * shown.
     */
    public ViewDataBinding getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), resId, null, false);
        setContentView(binding.getRoot());
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DensityUtil.dp2px(345);
        if (resId == R.layout.dialog_details) {

            lp.height = DensityUtil.dp2px(450);
        } else {
            lp.height = DensityUtil.dp2px(400);
        }
        setCanceledOnTouchOutside(false);
        dialogWindow.setAttributes(lp);
    }
}
