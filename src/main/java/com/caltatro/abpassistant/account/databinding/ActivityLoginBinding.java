/*
 * Binds the login layout to a LoginViewModel. The name and password fields show the view model's
 * observable strings and write typed text back, the version label shows another string one way
 * only, and the logo, login button and forgot-password link share the view model's one click
 * listener. Pending work is kept as bits in mDirtyFlags: 0x1 name changed, 0x2 password changed,
 * 0x4 version changed, 0x8 a new view model, 0x10 everything. executeBindings takes and clears the
 * bits, re-reads only the fields those bits name, and refreshes only the views they touch.
 */
package com.caltatro.abpassistant.account.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.viewmodel.LoginViewModel;

/**
 * Binding for the login screen: two-way text on the name and password fields, the version label, and one click listener for the logo, the login button and the forgot-password link.
 */
public class ActivityLoginBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The privacy policy text has no binding tag, so its id places it at slot 7; nothing is
        // bound to it, and it is only exposed as a field.
        sViewsWithIds.put(R.id.tv_privacy_policy, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView buttonBt;
    @NonNull
    public final android.widget.EditText nameEt;
    @NonNull
    public final android.widget.EditText passwordEt;
    @NonNull
    public final android.widget.Button signInButton;
    @NonNull
    public final android.widget.TextView forgetPassword;
    @NonNull
    public final android.widget.TextView versionTv;
    @NonNull
    public final android.widget.TextView tvPrivacyPolicy;
    // variables
    @Nullable
    private LoginViewModel mViewModel;
    // Writes text typed into nameEt back into viewModel.name.
    private android.databinding.InverseBindingListener nameEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The text is read when the field changes; with no view model or no name field, it is
            // dropped.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(nameEt);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.name != null) {
                viewModel.name.set(callbackArg_0);
            }
        }
    };
    // Writes text typed into passwordEt back into viewModel.password.
    private android.databinding.InverseBindingListener passwordEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The same write-back for the password field; a null view model or field drops the
            // text.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEt);
            LoginViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.password != null) {
                viewModel.password.set(callbackArg_0);
            }
        }
    };

    // General
    private long mDirtyFlags = -1;

    /**
     * 3 observable fields are watched; the bindings array has 8 slots, the last ones
     * from sViewsWithIds.
     */
    public ActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observable slots: 0 for the name, 1 for the password, 2 for the version.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.buttonBt = (android.widget.ImageView) bindings[1];
        this.buttonBt.setTag(null);
        this.nameEt = (android.widget.EditText) bindings[2];
        this.nameEt.setTag(null);
        this.passwordEt = (android.widget.EditText) bindings[3];
        this.passwordEt.setTag(null);
        this.signInButton = (android.widget.Button) bindings[4];
        this.signInButton.setTag(null);
        this.forgetPassword = (android.widget.TextView) bindings[5];
        this.forgetPassword.setTag(null);
        this.versionTv = (android.widget.TextView) bindings[6];
        this.versionTv.setTag(null);
        // This view's tag isn't cleared, because it was found by id rather than by a binding tag.
        this.tvPrivacyPolicy = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The "bind everything" bit.
                mDirtyFlags = 0x10L;
        }
        // Bit 0x10 alone triggers the first full bind, which installs the two text watchers.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is viewModel, the only variable this layout declares.
        if (1 == variableId) {
            // A value of the wrong type for id 1 throws ClassCastException; any other id returns
            // false.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // The view-model bit is 0x8 here, one higher than in the forgot-password binding,
            // because this layout watches three fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the observable itself changed; its local id picks its dirty bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId >= 3) {
            return false;
        }
        synchronized(this) {
            // Example: the version changing arrives as local id 2, sets 0x4, which only the 0x1c
            // checks see, so only versionTv is refreshed.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets changes made during this bind set bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        // 0x18 is a new view model or a full bind; field changes alone never re-read the listener.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            viewModelOnClickListener = viewModel.onClickListener;
        }
        java.lang.String viewModelNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        // 0x19 covers a name change, a new view model or a full bind; registering slot 0 moves the
        // watch to the current name field.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelName = viewModel.name;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(0, viewModelName);
            if (viewModelName != null) {
                viewModelNameGet = viewModelName.get();
            }
        }
        java.lang.String viewModelPasswordGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPassword = null;
        // 0x1a covers a password change, a new view model or a full bind.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelPassword = viewModel.password;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(1, viewModelPassword);
            if (viewModelPassword != null) {
                viewModelPasswordGet = viewModelPassword.get();
            }
        }
        java.lang.String viewModelVersionGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelVersion = null;
        // 0x1c covers a version change, a new view model or a full bind; no watcher is ever set on
        // versionTv, so it never writes back.
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                viewModelVersion = viewModel.version;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(2, viewModelVersion);
            if (viewModelVersion != null) {
                viewModelVersionGet = viewModelVersion.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameEt, viewModelNameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Watchers are installed only on the full bind; they read mViewModel when they fire,
            // so a new view model needs none.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEt, viewModelPasswordGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.versionTv, viewModelVersionGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // With no view model the listener is null, so all three views lose their click
            // handling.
            this.buttonBt.setOnClickListener(viewModelOnClickListener);
            this.signInButton.setOnClickListener(viewModelOnClickListener);
            this.forgetPassword.setOnClickListener(viewModelOnClickListener);
        }

    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; otherwise it throws with the tag it
        // found.
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
