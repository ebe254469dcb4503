/*
 * Binds the forgot-password layout to a ForgetPasswordViewModel. The phone and code fields show
 * the view model's observable strings and write typed text back, and the back, send-code and
 * submit views all share the view model's one click listener. Pending work is kept as bits in
 * mDirtyFlags: 0x1 the phone field changed, 0x2 the code field changed, 0x4 a new view model, 0x8
 * everything. Setting the view model or a watched field changing sets bits and asks for a rebind;
 * executeBindings later takes and clears the bits and refreshes only the views those bits touch.
 */
package com.caltatro.abpassistant.account.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.caltatro.abpassistant.account.viewmodel.ForgetPasswordViewModel;

/**
 * Binding for the forgot-password screen: two-way text on the phone and code fields, and one click listener for back, send code and submit.
 */
public class ActivityForgetPasswordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map stays empty because every view here is found by its binding tag, none by id
        // alone.
        sViewsWithIds = new SparseIntArray();

    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView buttonBack;
    @NonNull
    public final android.widget.EditText phoneEt;
    @NonNull
    public final android.widget.EditText codeEt;
    @NonNull
    public final com.caltatro.abpassistant.common.widget.views.CountdownTextView sendCode;
    @NonNull
    public final android.widget.Button subminBt;
    // variables
    @Nullable
    private ForgetPasswordViewModel mViewModel;
    // Writes text typed into phoneEt back into viewModel.phoneEt.
    private android.databinding.InverseBindingListener phoneEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // The current text is read first, and mViewModel is copied to a local so the null
            // checks and the set use the same object; with no view model or field, the typed text
            // is dropped.
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEt);
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.phoneEt != null) {
                viewModel.phoneEt.set(callbackArg_0);
            }
        }
    };
    // Writes text typed into codeEt back into viewModel.codeEt.
    private android.databinding.InverseBindingListener codeEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(codeEt);
            ForgetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.codeEt != null) {
                viewModel.codeEt.set(callbackArg_0);
            }
        }
    };

    // General
    private long mDirtyFlags = -1;

    /**
     * 2 observable fields are watched; the bindings array has 6 slots, the last ones
     * from sViewsWithIds.
     */
    public ActivityForgetPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree and puts each tagged view at its index, from the root at
        // 0 to the submit button at 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each binding tag is cleared once its view is mapped; setRootTag then tags the root with
        // this binding.
        this.mboundView0.setTag(null);
        this.buttonBack = (android.widget.ImageView) bindings[1];
        this.buttonBack.setTag(null);
        this.phoneEt = (android.widget.EditText) bindings[2];
        this.phoneEt.setTag(null);
        this.codeEt = (android.widget.EditText) bindings[3];
        this.codeEt.setTag(null);
        this.sendCode = (com.caltatro.abpassistant.common.widget.views.CountdownTextView) bindings[4];
        this.sendCode.setTag(null);
        this.subminBt = (android.widget.Button) bindings[5];
        this.subminBt.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, which is also the one that installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The "bind everything" bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is viewModel, the only variable this layout declares.
        if (1 == variableId) {
            // A value of the wrong type for id 1 throws ClassCastException; any other id is not
            // set and returns false.
            setViewModel((ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ForgetPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next bind re-read the listener and both fields from the new view
            // model; notifyPropertyChanged(1) then reports that viewModel changed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 means the observable itself changed; its local id picks its dirty bit.
        if (fieldId != 0 || localFieldId < 0 || localFieldId >= 2) {
            return false;
        }
        synchronized(this) {
            // Example: the code field changing arrives as local id 1, sets 0x2, which only the 0xe
            // checks see, so only codeEt is refreshed.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving during this bind
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgetPasswordViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        // 0xc is bit 0x4 or 0x8: the listener is re-read only for a new view model or a full bind,
        // never for a field change alone.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelOnClickListener = viewModel.onClickListener;
        }
        java.lang.String viewModelPhoneEtGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPhoneEt = null;
        // 0xd covers a phone change (0x1), a new view model (0x4) or a full bind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelPhoneEt = viewModel.phoneEt;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(0, viewModelPhoneEt);
            if (viewModelPhoneEt != null) {
                viewModelPhoneEtGet = viewModelPhoneEt.get();
            }
        }
        java.lang.String viewModelCodeEtGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelCodeEt = null;
        // 0xe covers a code change (0x2), a new view model (0x4) or a full bind (0x8).
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelCodeEt = viewModel.codeEt;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(1, viewModelCodeEt);
            if (viewModelCodeEt != null) {
                viewModelCodeEtGet = viewModelCodeEt.get();
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // With no view model the field is given null. The adapter leaves the field alone when
            // the text is unchanged, so text the watcher has just written back doesn't reset the
            // cursor.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEt, viewModelPhoneEtGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The watchers are installed only on a full bind; the listeners read mViewModel when
            // they fire, so a later view model needs no new watcher.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.codeEt, viewModelCodeEtGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With no view model the listener is null, which clears the click handling on all
            // three views.
            this.buttonBack.setOnClickListener(viewModelOnClickListener);
            this.sendCode.setOnClickListener(viewModelOnClickListener);
            this.subminBt.setOnClickListener(viewModelOnClickListener);
        }

    }

    @NonNull
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view, including an untagged
        // one, throws.
        if (!"layout/activity_forget_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPasswordBinding(bindingComponent, view);
    }
}
