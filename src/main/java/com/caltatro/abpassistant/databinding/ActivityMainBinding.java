/*
 * Data binding for the main screen's layout: four views (the root, two tab labels and the scan
 * image) and one variable, the MainViewModel. Changes set bits in mDirtyFlags: 0x1 for the
 * monitoring flag, 0x2 for the me flag, 0x4 for the view model and 0x8 for everything.
 * requestRebind schedules executeBindings, which takes and clears those bits under a lock and
 * updates only the views they touch. Both ObservableBooleans are watched through
 * updateRegistration, so flipping one marks its bit through onFieldChange.
 */
package com.caltatro.abpassistant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.caltatro.abpassistant.viewmodel.MainViewModel;

/**
 * Binding for the main screen: the chosen tab shows selected, and the tabs and the scan button share the view model's click listener.
 */
public class ActivityMainBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView tabCustody;
    @NonNull
    public final android.widget.ImageView scanImage;
    @NonNull
    public final android.widget.TextView tabMe;
    // variables
    @Nullable
    private MainViewModel mViewModel;

    // General
    private long mDirtyFlags = -1;

    /**
     * 2 observable fields are watched; the bindings array has 4 slots, one for the root and
     * one for each tagged view.
     */
    public ActivityMainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's layout tag is needed only to find the view in mapBindings, so it is cleared
        // once the view is found.
        this.mboundView0.setTag(null);
        this.tabCustody = (android.widget.TextView) bindings[1];
        this.tabCustody.setTag(null);
        this.scanImage = (android.widget.ImageView) bindings[2];
        this.scanImage.setTag(null);
        this.tabMe = (android.widget.TextView) bindings[3];
        this.tabMe.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets both tab states and every listener.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is viewModel, the only variable this layout declares.
        if (1 == variableId) {
            setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 falls in all three masks (0xc, 0xd and 0xe), so a new view model rebinds the
            // listener and both tab flags.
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
            // localFieldId 0 gives 0x1, the monitoring flag, and 1 gives 0x2, the me flag. A
            // change to mTabMe sets 0x2, which hits only the 0xe mask, so only tabMe's selected
            // state is redone.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        // 0xc is the view-model bit or the everything bit, because the listener changes only with
        // the view model.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            viewModelOnClickListener = viewModel.onClickListener;
        }
        boolean viewModelMTabMonitoringGet = false;
        android.databinding.ObservableBoolean viewModelMTabMonitoring = null;
        // 0xd adds the monitoring flag's own bit to those two, so a flip of that flag alone
        // re-reads it.
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                viewModelMTabMonitoring = viewModel.mTabMonitoring;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(0, viewModelMTabMonitoring);
            if (viewModelMTabMonitoring != null) {
                viewModelMTabMonitoringGet = viewModelMTabMonitoring.get();
            }
        }
        boolean viewModelMTabMeGet = false;
        android.databinding.ObservableBoolean viewModelMTabMe = null;
        if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
                viewModelMTabMe = viewModel.mTabMe;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(1, viewModelMTabMe);
            if (viewModelMTabMe != null) {
                viewModelMTabMeGet = viewModelMTabMe.get();
            }
        }
        // With no view model or no field the value stays false, so the tab shows as unselected.
        if ((dirtyFlags & 0xdL) != 0) {
            this.tabCustody.setSelected(viewModelMTabMonitoringGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.tabMe.setSelected(viewModelMTabMeGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.tabCustody.setOnClickListener(viewModelOnClickListener);
            // All three views share the one listener object, or all get null when there is no view
            // model.
            this.scanImage.setOnClickListener(viewModelOnClickListener);
            this.tabMe.setOnClickListener(viewModelOnClickListener);
        }

    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_main carries this tag; any other view is rejected
        // before a binding is made.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
