/*
 * Handles clicks on the terms-and-clauses screen: back finishes the activity, and the user terms
 * and privacy policy rows each open their viewer activity. Both rows first need checkPermission to
 * return true and then need App.isLoadX5 set. Otherwise a retry toast is shown and nothing opens.
 * This view model sends no requests and ignores errors.
 */
package com.caltatro.abpassistant.me.viewmodel;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.http.BasePresenter;
import com.caltatro.abpassistant.me.R;
import com.caltatro.abpassistant.me.activity.PrivacyPolicyActivity;
import com.caltatro.abpassistant.me.activity.UserTcpActivity;
import com.caltatro.abpassistant.me.viewmodel.callback.TcpAndClauseCallBack;

public class TcpAndClauseViewModel extends BaseViewModel {

    private TcpAndClauseCallBack callBack;

    public TcpAndClauseViewModel(TcpAndClauseCallBack callBack) {
        this.callBack = callBack;
        initData();
    }

    protected void initData() {
    }

    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // IDs are compared in turn; a click from any other view does nothing.
            int i = view.getId();
            if (i == R.id.button_back) {
                callBack.finishActivity();
            } else if (i == R.id.ll_user_tcp) {
                // When checkPermission returns false, this method does nothing further.
                if (callBack.checkPermission()) {
                    // The flag is read on each click, so a later tap opens the page once it has
                    // become true.
                    if (App.isLoadX5) {
                        Intent intent = new Intent();
                        callBack.intentStartActivity(intent, UserTcpActivity.class);
                    } else {
                        callBack.toast("首次预览加载中，请稍后重试", Toast.LENGTH_SHORT);
                    }
                }
            } else if (i == R.id.ll_privacy_policy) {
                if (callBack.checkPermission()) {
                    if (App.isLoadX5) {
                        Intent intent = new Intent();
                        callBack.intentStartActivity(intent, PrivacyPolicyActivity.class);
                    } else {
                        callBack.toast("首次预览加载中，请稍后重试", Toast.LENGTH_SHORT);
                    }
                }
            }
        }
    };

    @Override
    protected BasePresenter getPresenter() {
        // No presenter, since this screen makes no network requests.
        return null;
    }

    @Override
    public void showError(String s) {

    }
}
