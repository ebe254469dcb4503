/*
 * Runs the "me" screen: it inflates fragment_me, builds a MeViewModel with itself as the
 * MeCallBack, binds that view model into the layout, and then carries out the UI actions the view
 * model asks for. For logout, the view model first calls openCustomDialog to confirm. Once the
 * server accepts the token revocation, it calls cleanSharedPreferences and then the string-named
 * intentStartActivity. Errors go to logoutDialog or toast. The dialog field links openCustomDialog
 * and closeCustomDialog, so closing relies on an earlier open.
 */
package com.caltatro.abpassistant.me.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseFragment;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.utils.PreUtils;
import com.caltatro.abpassistant.common.utils.Utils;
import com.caltatro.abpassistant.common.utils.json.JsonHelper;
import com.caltatro.abpassistant.common.widget.views.CustomDialog;
import com.caltatro.abpassistant.me.R;
import com.caltatro.abpassistant.me.databinding.FragmentMeBinding;
import com.caltatro.abpassistant.me.viewmodel.MeViewModel;
import com.caltatro.abpassistant.me.viewmodel.callback.MeCallBack;

public class MeFragment extends BaseFragment implements MeCallBack {
    private FragmentMeBinding binding;
    private MeViewModel viewModel;
    /**
     * Set by openCustomDialog and read by closeCustomDialog; each open replaces it with a new
     * dialog instance.
     */
    private CustomDialog dialog;

    @Override
    protected ViewDataBinding getViewDataBinding(LayoutInflater inflater, ViewGroup container) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_me, container, false);
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {
        super.initView(viewDataBinding);
        // The cast assumes the binding passed in came from fragment_me, as getViewDataBinding
        // inflates it.
        binding = (FragmentMeBinding) viewDataBinding;
        // Passing this fragment as the MeCallBack lets the view model show dialogs, toasts and new
        // screens through the methods below.
        viewModel = new MeViewModel(this);
        binding.setViewModel(viewModel);
    }


    /**
     * SharedPreferences 保存用户信息
     *
     * @param user
     */
    private void saveUser(StaffRelatedUnitEntity user) {
        // Stores the user as one JSON string under key "user" in the private "userInfo"
        // preferences. apply writes to disk in the background. The same object is also put in the
        // static App field so in-memory readers see it at once.
        SharedPreferences userInfoSp = getActivity().getApplication()
                .getSharedPreferences("userInfo", Activity.MODE_PRIVATE);
        userInfoSp.edit()
                .putString("user", JsonHelper.toJSONObject(user).toString())
                .apply();
        App.staffRelatedUnitEntity = user;
    }

    /**
     * 打开自定义对话框
     *
     * @param onClickOKListener
     * @param onClickNOListener
     */
    @Override
    public void openCustomDialog(View.OnClickListener onClickOKListener,
                                 View.OnClickListener onClickNOListener) {
        dialog = new CustomDialog(getActivity(), R.style.customDialog, R.layout.dialog);
        dialog.show();
        TextView tvCancel = dialog.findViewById(R.id.cancel);
        TextView tvOk = dialog.findViewById(R.id.ok);
        TextView tvTitle = dialog.findViewById(R.id.title);
        // The title is always the logout confirmation text, whatever listeners the caller passes
        // in.
        tvTitle.setText(getResources().getString(R.string.logoutConfirmMessage));
        tvOk.setOnClickListener(onClickOKListener);
        tvCancel.setOnClickListener(onClickNOListener);
    }

    /**
     * 关闭自定义对话框
     */
    @Override
    public void closeCustomDialog() {
        dialog.dismiss();
    }

    /**
     * 弹出重新登录窗口
     */
    @Override
    public void logoutDialog() {
        Utils.RelistDialog(getActivity());
    }

    /**
     * 清空SharedPreferences
     */
    @Override
    public void cleanSharedPreferences() {
        // Logout overwrites the saved user with an empty entity rather than deleting the key. It
        // then clears the access token both in memory and in preferences.
        saveUser(new StaffRelatedUnitEntity());
        App.setAccessToken(null);
        PreUtils.remove(getActivity(), "accessToken");
    }

    @Override
    public void showProgress() {
        // Uses the base fragment's loading dialog; hideProgress dismisses the same one.
        showDialog();
    }

    @Override
    public void hideProgress() {
        dismisDialog();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void toast(String msg, int length) {
        Toast.makeText(getActivity()
                , msg, length).show();
    }

    @Override
    public void intentStartActivity(Intent intent, Class<?> cls) {
        // Fills in the component on the caller's intent, so any extras the caller put on it are
        // kept.
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    @Override
    public void intentStartActivity(Intent intent, String className) {
        // Lets callers reach an activity by its fully qualified class name; MeViewModel opens the
        // login screen this way.
        intent.setClassName(getActivity(), className);
        startActivity(intent);
    }
}
