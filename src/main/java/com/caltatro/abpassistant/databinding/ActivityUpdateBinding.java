/*
 * Connects the activity_update layout to an UpdateViewModel. The info text, progress bar, update
 * button and close image follow the model's observable fields, and the two clickable views share
 * the model's click listener. Changes are recorded as bits in mDirtyFlags by setViewModel,
 * invalidateAll and the handlers reached through onFieldChange, and each of these requests a
 * rebind. executeBindings later reads and clears the bits and updates only the views whose bits
 * are set. Instances come from the static inflate and bind methods, which require the root view to
 * carry this layout's tag.
 */
package com.caltatro.abpassistant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.utlis.HorizontalProgressBar;
import com.caltatro.abpassistant.viewmodel.UpdateViewModel;

public class ActivityUpdateBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no expressions, mapped to slots 5 and 6 of the array that
     * mapBindings fills; slots 0 to 4 hold the views that carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout boundView0;
    @NonNull
    public final ImageView newVersionClose;
    @NonNull
    public final HorizontalProgressBar newVersionProgress;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView updateBtn;
    @NonNull
    public final LinearLayout updateContain;
    @NonNull
    public final TextView updateInfo;
    @Nullable
    private UpdateViewModel mViewModel;
    /**
     * Pending work as bits: 1 info text, 2 progress bar, 4 update button, 8 close image, 16 new
     * view model, 32 everything. It starts at -1, so every bit is set until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_contain, 5);
        sViewsWithIds.put(R.id.textView, 6);
    }

    public ActivityUpdateBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of observable slots, 0 to 3, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 4);
        // 7 is the size of the view array: slots 0 to 4 for views with expressions, plus 5 and 6
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.boundView0 = (RelativeLayout) bindings[0];
        // Tags are cleared only on views in slots 0 to 4; textView and updateContain, found by id,
        // are skipped.
        this.boundView0.setTag(null);
        this.newVersionClose = (ImageView) bindings[1];
        this.newVersionClose.setTag(null);
        this.newVersionProgress = (HorizontalProgressBar) bindings[4];
        this.newVersionProgress.setTag(null);
        this.textView = (TextView) bindings[6];
        this.updateBtn = (TextView) bindings[3];
        this.updateBtn.setTag(null);
        this.updateContain = (LinearLayout) bindings[5];
        this.updateInfo = (TextView) bindings[2];
        this.updateInfo.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds every view even before a view model is
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings, so this one bit refreshes each
            // view. Assigning instead of or-ing drops the finer bits, which it already covers.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            return false | (mDirtyFlags != 0L) ? true : false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the view model variable, the same id that setViewModel passes to
        // notifyPropertyChanged; any other id is reported as unhandled with false.
        if (1 == variableId) {
            setViewModel((UpdateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable UpdateViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is part of every mask, so the next pass re-reads all four observables and the
            // click listener from the new model, or from null.
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public UpdateViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 text, 1 progress bar, 2 update
        // button, 3 close image. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelUpdateInfoTv((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelIsShowProgressBar((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelIsShowUpdateBtn((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelIsShowCloseImg((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelUpdateInfoTv(ObservableField<String> ViewModelUpdateInfoTv, int fieldId) {
        // Only fieldId 0, a change to the observable's whole value, marks the text dirty; any
        // other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsShowProgressBar(ObservableBoolean ViewModelIsShowProgressBar, int fieldId) {
        // Same rule as the text handler, setting bit 2 for the progress bar.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsShowUpdateBtn(ObservableBoolean ViewModelIsShowUpdateBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsShowCloseImg(ObservableBoolean ViewModelIsShowCloseImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are updating then sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservableField<String> viewModelUpdateInfoTv = null;
        int viewModelIsShowProgressBarViewVISIBLEViewGONE = 0;
        boolean viewModelIsShowUpdateBtnGet = false;
        String viewModelUpdateInfoTvGet = null;
        View.OnClickListener viewModelOnClickListener = null;
        boolean viewModelIsShowCloseImgGet = false;
        ObservableBoolean viewModelIsShowProgressBar = null;
        boolean viewModelIsShowProgressBarGet = false;
        int viewModelIsShowUpdateBtnViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsShowUpdateBtn = null;
        ObservableBoolean viewModelIsShowCloseImg = null;
        int viewModelIsShowCloseImgViewVISIBLEViewGONE = 0;
        // With a null model every observable stays null and its registration is dropped. Every
        // visibility then resolves to GONE and the text to null.
        UpdateViewModel ViewModel = mViewModel;
        // 0x3f covers all six bits. Each inner mask is one field's bit plus 16 and 32; for
        // example, 0x32 is 2, 16 and 32.
        if ((0x3fL & dirtyFlags) != 0) {
            if ((0x31L & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    viewModelUpdateInfoTv = ViewModel.updateInfoTv;
                }
                // Points slot 0 at the current observable, so its later changes reach
                // onFieldChange with id 0; passing null drops the old one.
                updateRegistration(0, viewModelUpdateInfoTv);
                if (viewModelUpdateInfoTv != null) {
                    viewModelUpdateInfoTvGet = viewModelUpdateInfoTv.get();
                }
            }
            // The click listener is a plain field with no registration, so it is re-read only for
            // bit 16 or 32, meaning a new model or a full refresh.
            if ((0x30L & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    viewModelOnClickListener = ViewModel.onClickListener;
                }
            }
            if ((0x32L & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    viewModelIsShowProgressBar = ViewModel.isShowProgressBar;
                }
                updateRegistration(1, viewModelIsShowProgressBar);
                if (viewModelIsShowProgressBar != null) {
                    viewModelIsShowProgressBarGet = viewModelIsShowProgressBar.get();
                }
                if ((0x32L & dirtyFlags) != 0) {
                    if (viewModelIsShowProgressBarGet) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // Example: a progress change alone leaves dirtyFlags at 2. Only the 0x3f and 0x32
                // masks match, so only the progress bar's visibility is recomputed and applied,
                // and the text, listener and other views are left alone.
                viewModelIsShowProgressBarViewVISIBLEViewGONE = viewModelIsShowProgressBarGet ? View.VISIBLE : View.GONE;
            }
            if ((0x34L & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    viewModelIsShowUpdateBtn = ViewModel.isShowUpdateBtn;
                }
                updateRegistration(2, viewModelIsShowUpdateBtn);
                if (viewModelIsShowUpdateBtn != null) {
                    viewModelIsShowUpdateBtnGet = viewModelIsShowUpdateBtn.get();
                }
                if ((0x34L & dirtyFlags) != 0) {
                    if (viewModelIsShowUpdateBtnGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                viewModelIsShowUpdateBtnViewVISIBLEViewGONE = viewModelIsShowUpdateBtnGet ? View.VISIBLE : View.GONE;
            }
            if ((0x38L & dirtyFlags) != 0) {
                if (ViewModel != null) {
                    viewModelIsShowCloseImg = ViewModel.isShowCloseImg;
                }
                updateRegistration(3, viewModelIsShowCloseImg);
                if (viewModelIsShowCloseImg != null) {
                    viewModelIsShowCloseImgGet = viewModelIsShowCloseImg.get();
                }
                if ((0x38L & dirtyFlags) != 0) {
                    if (viewModelIsShowCloseImgGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                viewModelIsShowCloseImgViewVISIBLEViewGONE = viewModelIsShowCloseImgGet ? View.VISIBLE : View.GONE;
            }
        }
        // The close image and the update button receive the same listener object.
        if ((0x30L & dirtyFlags) != 0) {
            this.newVersionClose.setOnClickListener(viewModelOnClickListener);
            this.updateBtn.setOnClickListener(viewModelOnClickListener);
        }
        if ((0x38L & dirtyFlags) != 0) {
            this.newVersionClose.setVisibility(viewModelIsShowCloseImgViewVISIBLEViewGONE);
        }
        if ((0x32L & dirtyFlags) != 0) {
            this.newVersionProgress.setVisibility(viewModelIsShowProgressBarViewVISIBLEViewGONE);
        }
        if ((0x34L & dirtyFlags) != 0) {
            this.updateBtn.setVisibility(viewModelIsShowUpdateBtnViewVISIBLEViewGONE);
        }
        // Runs for bit 1, 16 or 32: a text change, a new model or a full refresh.
        if ((0x31L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.updateInfo, viewModelUpdateInfoTvGet);
        }
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, inflation goes through DataBindingUtil, which can attach the new view to root
     * when attachToRoot is true.
     */
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityUpdateBinding) DataBindingUtil.inflate(inflater, R.layout.activity_update, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and binds the detached root view.
     */
    @NonNull
    public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_update, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUpdateBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout throws instead of
        // being bound to mismatched views.
        if ("layout/activity_update_0".equals(view.getTag())) {
            return new ActivityUpdateBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
