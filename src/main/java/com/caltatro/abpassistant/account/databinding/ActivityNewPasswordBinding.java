/*
 * Binds the new-password screen to a NewPasswordViewModel in both directions. The two EditTexts
 * show the view model's passwordEt and againPasswordEt ObservableFields, and their text watchers
 * write typed text back into those fields. The back ImageView and the submit Button both get the
 * view model's onClickListener. Changes arrive through setViewModel, invalidateAll or the observed
 * fields; each one sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes the
 * flags, resets them to zero under the lock and updates only the views whose bits were set.
 * Instances come from the static inflate and bind factories, which check the root view's layout
 * tag.
 */
package com.caltatro.abpassistant.account.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.caltatro.abpassistant.account.R;
import com.caltatro.abpassistant.account.viewmodel.NewPasswordViewModel;

public class ActivityNewPasswordBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only relativeLayout is looked up by its id, at slot 5 of the bindings array; mapBindings
     * finds the other views through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.relativeLayout, 5);
    }
    // views
    @NonNull
    public final EditText alginPasswordEt;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final EditText passwordEt;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final Button subminBt;
    // variables
    @Nullable
    private NewPasswordViewModel mViewModel;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener alginPasswordEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Reads the current text of alginPasswordEt and stores it in viewModel.againPasswordEt. If
        // no view model is set, or its field is null, the typed text is dropped and nothing is
        // thrown, so typing before setViewModel is harmless.
        @Override
        public void onChange() {
            // Inverse of viewModel.againPasswordEt.get()
            //         is viewModel.againPasswordEt.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(alginPasswordEt);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.againPasswordEt != null
            boolean viewModelAgainPasswordEtJavaLangObjectNull = false;
            // viewModel.againPasswordEt
            android.databinding.ObservableField<java.lang.String> viewModelAgainPasswordEt = null;
            // viewModel
            com.caltatro.abpassistant.account.viewmodel.NewPasswordViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelAgainPasswordEt = viewModel.againPasswordEt;

                viewModelAgainPasswordEtJavaLangObjectNull = (viewModelAgainPasswordEt) != (null);
                if (viewModelAgainPasswordEtJavaLangObjectNull) {

                    // Setting the field notifies the registration made in executeBindings. That
                    // call ends in onChangeViewModelAgainPasswordEt, which marks bit 0x2, so the
                    // value is written back to the view on the next rebind.
                    viewModelAgainPasswordEt.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener passwordEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same round trip as the listener above, for passwordEt and viewModel.passwordEt; its set
        // call leads to bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.passwordEt.get()
            //         is viewModel.passwordEt.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(passwordEt);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.passwordEt
            android.databinding.ObservableField<java.lang.String> viewModelPasswordEt = null;
            // viewModel.passwordEt != null
            boolean viewModelPasswordEtJavaLangObjectNull = false;
            // viewModel
            com.caltatro.abpassistant.account.viewmodel.NewPasswordViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPasswordEt = viewModel.passwordEt;

                viewModelPasswordEtJavaLangObjectNull = (viewModelPasswordEt) != (null);
                if (viewModelPasswordEtJavaLangObjectNull) {

                    viewModelPasswordEt.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // General
    private long mDirtyFlags = -1;
    public ActivityNewPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of local observable slots: 0 for passwordEt and 1 for
        // againPasswordEt, the same indices used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        // Six views are collected into an array indexed by binding slot. Each view taken through a
        // binding tag then has that tag cleared with setTag(null); relativeLayout, found by id,
        // keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.alginPasswordEt = (EditText) bindings[3];
        this.alginPasswordEt.setTag(null);
        this.buttonBack = (ImageView) bindings[1];
        this.buttonBack.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEt = (EditText) bindings[2];
        this.passwordEt.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[5];
        this.subminBt = (Button) bindings[4];
        this.subminBt.setTag(null);
        setRootTag(root);
        // Schedules the first bind. Its 0x8 bit installs the two text watchers even when no view
        // model has been set yet.
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing it in, so bits already pending are dropped. This is harmless
     * because 0x8 falls inside every mask that executeBindings tests, so the full rebind still
     * covers them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 1 is the viewModel. Any other id is ignored and reported as false. A value of
     * another type passed with id 1 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((NewPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model first, then sets bit 0x4 and requests a rebind; the click listener and
     * both field registrations are rebuilt from the new object on the next executeBindings.
     * Passing null clears the click listeners and sets both texts to null.
     */
    public void setViewModel(@Nullable NewPasswordViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public NewPasswordViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called for the observables registered in executeBindings, with localFieldId equal to the
     * updateRegistration slot. Returning true means a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordEt((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelAgainPasswordEt((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordEt(ObservableField<String> ViewModelPasswordEt, int fieldId) {
        // Only fieldId 0 is handled; any other id leaves the flags alone and returns false. The
        // handler for againPasswordEt below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgainPasswordEt(ObservableField<String> ViewModelAgainPasswordEt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit meaning: 0x1 passwordEt value changed, 0x2 againPasswordEt value changed, 0x4 view model
     * replaced, 0x8 full invalidation. Each mask lists the bits that affect one target: 0xc for
     * the click listeners, 0xd for passwordEt, 0xe for alginPasswordEt and 0xf for any. Example:
     * after only setViewModel the flags are 0x4, so the listeners and both texts refresh, but the
     * text watchers are not reinstalled because 0x4 & 0x8 is zero.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A change that arrives while the
        // views are being updated therefore sets a fresh bit for a later pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.passwordEt
        android.databinding.ObservableField<java.lang.String> viewModelPasswordEt = null;
        // viewModel.onClickListener
        android.view.View.OnClickListener viewModelOnClickListener = null;
        // viewModel.passwordEt.get()
        java.lang.String viewModelPasswordEtGet = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.againPasswordEt
        android.databinding.ObservableField<java.lang.String> viewModelAgainPasswordEt = null;
        // viewModel.againPasswordEt.get()
        java.lang.String viewModelAgainPasswordEtGet = null;
        // viewModel
        com.caltatro.abpassistant.account.viewmodel.NewPasswordViewModel viewModel = mViewModel;


        if ((dirtyFlags & 0xfL) != 0) {

                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelJavaLangObjectNull) {
                        // read viewModel.onClickListener
                        viewModelOnClickListener = viewModel.onClickListener;
                }
            }
            if((dirtyFlags & 0xdL) != 0) {

                    if (viewModelJavaLangObjectNull) {
                            // read viewModel.passwordEt
                            viewModelPasswordEt = viewModel.passwordEt;
                    }
                    // Moves slot 0's observer to the current field, or removes it when there is
                    // none, so a field on a previous view model no longer marks this binding
                    // dirty.
                    updateRegistration(0, viewModelPasswordEt);


                    if (viewModelPasswordEt != null) {
                        // read viewModel.passwordEt.get()
                        viewModelPasswordEtGet = viewModelPasswordEt.get();
                    }
            }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModelJavaLangObjectNull) {
                                // read viewModel.againPasswordEt
                                viewModelAgainPasswordEt = viewModel.againPasswordEt;
                        }
                        // Same switch for slot 1 and againPasswordEt.
                        updateRegistration(1, viewModelAgainPasswordEt);


                        if (viewModelAgainPasswordEt != null) {
                            // read viewModel.againPasswordEt.get()
                            viewModelAgainPasswordEtGet = viewModelAgainPasswordEt.get();
                        }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.alginPasswordEt, viewModelAgainPasswordEtGet);
        }
        // The text watchers are installed only on full invalidation (0x8), which the constructor
        // triggers once. A later view model reuses them, because each watcher reads mViewModel
        // when the text changes.
        if ((dirtyFlags & 0x8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.alginPasswordEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, alginPasswordEtandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.buttonBack.setOnClickListener(viewModelOnClickListener);
            this.subminBt.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // passwordEt gets null text when the view model or its field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEt, viewModelPasswordEtGet);
        }
    }

    @NonNull
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewPasswordBinding)DataBindingUtil.<ActivityNewPasswordBinding>inflate(inflater, com.caltatro.abpassistant.R.layout.activity_new_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then binds the resulting root directly.
        return bind(inflater.inflate(com.caltatro.abpassistant.R.layout.activity_new_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityNewPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityNewPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view from any other layout is rejected
        // with RuntimeException.
        if (!"layout/activity_new_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewPasswordBinding(bindingComponent, view);
    }
}
