/*
 * Backs the login screen. It checks that name and password are filled, sends them to
 * CaltatroPresenter, then stores the token and user once the presenter reports back. A staff
 * entity with firstLogin "0" leads to a prompt to set a new password, and any other value leads to
 * the main activity. Five taps on button_bt within one second offer to switch between production
 * and test servers, stored as the boolean preference "isService". That switch also clears
 * RetrofitHelper's cached API fields. The version label shows " beta" whenever "isService" is
 * false.
 */
package com.caltatro.abpassistant.account.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.activity.ForgetPasswordActivity;
import com.caltatro.abpassistant.account.activity.NewPasswordActivity;
import com.caltatro.abpassistant.account.presenter.CaltatroPresenter;
import com.caltatro.abpassistant.account.presenter.contract.CaltatroContract;
import com.caltatro.abpassistant.account.viewmodel.callback.LoginCallBack;
import com.caltatro.abpassistant.common.app.App;
import com.caltatro.abpassistant.common.core.base.BaseViewModel;
import com.caltatro.abpassistant.common.core.http.RetrofitHelper;
import com.caltatro.abpassistant.common.core.http.response.SmoObjectHttpResponse;
import com.caltatro.abpassistant.common.core.module.Oauth2AccessToken;
import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.utils.json.JsonHelper;

import java.util.HashMap;
import java.util.Map;

public class LoginViewModel extends BaseViewModel<CaltatroPresenter> implements CaltatroContract.View {

    /**
     * Bound input fields; a null or all-blank value counts as empty in isFilled.
     */
    public final ObservableField<String> name = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> version = new ObservableField<>("");

    private LoginCallBack callBack;
    private String versionName;
    private String nameValue;
    private String pwdValue;

    /**
     * Five taps must fall within DURATION milliseconds to open the server switch dialog.
     */
    static final int COUNTS = 5;// 点击次数
    static final long DURATION = 1 * 1000;// 规定有效时间
    /**
     * Uptime stamps of the last five taps, oldest first; entries start at zero.
     */
    long[] mHits = new long[COUNTS];

    public final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.sign_in_button) {
                // 开启进度条
                callBack.showProgress();
                // isFilled also fills nameValue and pwdValue.
                if (!isFilled()) {
                    // 关闭进度条
                    callBack.hideProgress();
                    // showError hides the progress again and shows the message in a dialog.
                    showError("用户名或密码为空！");
                } else {
                    // Form for the OAuth2 code request, holding the trimmed values that isFilled
                    // stored.
                    Map<String, String> map = new HashMap<>();
                    map.put("client_id", "YOUR_CLIENT_ID");
                    map.put("username", nameValue);
                    map.put("password", pwdValue);
                    map.put("scope", "scope_login");
                    map.put("display", "appclient");
                    mPresenter.getCaltatroDate(map);
                }
            } else if (id == R.id.forget_password) {
                Intent intent = new Intent();
                callBack.intentStartActivity(intent, ForgetPasswordActivity.class);
            } else if (id == R.id.button_bt) {
                //src 拷贝的源数组,srcPos 从源数组的那个位置开始拷贝.dst 目标数组,dstPos 从目标数组的那个位置开始写数据,length 拷贝的元素的个数
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();

                // Example: taps at uptime 5000, 5200, 5400, 5600 and 5800 give mHits[0] = 5000 >=
                // 5800 - 1000, so the dialog opens. A zero entry passes only if the device has
                // been up under a second. mHits is not cleared, so a sixth quick tap opens it
                // again.
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {//连续点击5次
                    callBack.openCustomDialog("你要切换服务器吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 关闭对话框
                            callBack.closeCustomDialog();
                            //必须清空实例
                            RetrofitHelper.smoIas = null;
                            // Both cached API fields are cleared whichever way the switch goes.
                            RetrofitHelper.smoApi = null;
                            //切换至测试、正式服务器
                            if (callBack.getSharedPreferencesValueByBoolean("isService", true)) {
                                // A stored true, or no value at all, means production, so this
                                // branch moves to test and marks the label.
                                version.set(versionName + " beta");
                                callBack.putSharedPreferencesValueByBoolean("isService", false);
                                //提示
                                callBack.toast("已切换到测试服务器", Toast.LENGTH_SHORT);
                            } else {
                                // Moves back to production and drops the " beta" mark.
                                version.set(versionName);
                                callBack.putSharedPreferencesValueByBoolean("isService", true);
                                //提示
                                callBack.toast("已切换到生产服务器", Toast.LENGTH_SHORT);
                            }

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.closeCustomDialog();
                        }
                    });

                }
            }
        }
    };


    public LoginViewModel(LoginCallBack callBack) {
        this.callBack = callBack;
        // The label is set at construction from the stored server choice.
        initData();
    }

    private void initData() {
        versionName = callBack.getVersion();
        // A missing preference defaults to true, so a fresh install shows the plain version.
        if (callBack.getSharedPreferencesValueByBoolean("isService", true)) {
            version.set(versionName);
        } else {
            version.set(versionName + " beta");
        }
    }


    @Override
    public void showContent(Oauth2AccessToken loginInfo) {
        //获取到accessToken之后将值缓存在本地
        callBack.hideProgress();
        // The presenter has already put the token in App; this keeps a copy in shared preferences.
        callBack.putSharedPreferencesValueByString("accessToken", loginInfo.getAccess_token());
    }

    @Override
    public void showContentStaffRelatedV2(SmoObjectHttpResponse<StaffRelatedUnitEntity> smoListHttpResponse) {
        StaffRelatedUnitEntity entity = smoListHttpResponse.getResult();
        String isFirstLogin = entity.firstLogin;
        // The user is saved before deciding where to go, so both dialog paths and the direct path
        // see App.staffRelatedUnitEntity set.
        saveUser(entity);
        if (isFirstLogin.equals("0")) {//初次登录要进行密码的重置
            // Confirming leads to the new-password screen, and declining leads to the main
            // activity exactly as a normal login does.
            callBack.openCustomDialog("初次登录，请去设置新密码！", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.closeCustomDialog();
                    Intent intent = new Intent();
                    // An empty phone marks this as the first-login path, not the SMS reset path.
                    intent.putExtra("phone", "");
                    intent.putExtra("code", "200");//自定义成功码
                    callBack.intentStartActivity(intent, NewPasswordActivity.class);
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.closeCustomDialog();
                    Intent intent = new Intent();
                    // The main activity is started by its class name string.
                    callBack.intentStartActivity(intent, "com.caltatro.abpassistant.MainActivity");
                    callBack.toast("登录成功！！", Toast.LENGTH_SHORT);
                    callBack.finishActivity();
                }
            });
        } else {
            Intent intent = new Intent();
            callBack.intentStartActivity(intent, "com.caltatro.abpassistant.MainActivity");
            callBack.toast("登录成功！！", Toast.LENGTH_SHORT);
            // Closes the login screen once the main activity has been started.
            callBack.finishActivity();
        }
    }

    @Override
    protected CaltatroPresenter getPresenter() {
        return new CaltatroPresenter();
    }

    @Override
    public void showError(String errorMsg) {
        callBack.hideProgress();
        // Only a confirm listener is given; the second listener is null.
        callBack.openCustomDialog(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.closeCustomDialog();

            }
        }, null);
    }


    private void saveUser(StaffRelatedUnitEntity staffRelatedUnitEntity) {
        // The entity is stored both as JSON in shared preferences and in App's static field for
        // the running process.
        callBack.saveUserInfoForSharedPreferences(JsonHelper.toJSONObject(staffRelatedUnitEntity).toString());
        App.staffRelatedUnitEntity = staffRelatedUnitEntity;
    }


    /**
     * 对输入的用户名和密码进行简单的非空判断
     */
    public boolean isFilled() {
        // Fills nameValue and pwdValue as a side effect. Example: name "  bob " and password ""
        // store nameValue "bob" and return false, leaving pwdValue at its previous value.
        if (name.get() == null || name.get().trim().equals("")) {
            return false;
        } else {
            nameValue = name.get().trim();
        }
        if (password.get() == null || password.get().trim().equals("")) {
            return false;
        } else {
            pwdValue = password.get().trim();
        }
        return true;
    }

}
