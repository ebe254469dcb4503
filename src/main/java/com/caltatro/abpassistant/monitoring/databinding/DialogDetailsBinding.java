/*
 * Binds a CustodyDetailsViewModel to the dialog_details layout: eight string ObservableFields feed
 * eight text views, and one ObservableList of BpRecordDetail feeds both ExpandListViews. The
 * constructor places the layout's 15 views into the final fields and marks everything dirty.
 * setViewModel and the per-field change handlers each OR a bit into mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits, re-reads only the observables whose
 * own bit (or the view-model or full-refresh bit) is set, re-registers listeners on them, and
 * pushes the values into the matching views. After construction, mDirtyFlags is only read or
 * written while holding the binding's own lock.
 */
package com.caltatro.abpassistant.monitoring.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caltatro.abpassistant.common.core.module.BpRecordDetail;
import com.caltatro.abpassistant.common.widget.views.ExpandListView;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.viewmodel.CustodyDetailsViewModel;

/**
 * Holds one reference per view of the layout plus the current view model; bound views are written
 * only from executeBindings.
 */
public class DialogDetailsBinding extends ViewDataBinding{
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no bound expression, keyed by resource id and mapped to their slot
     * in the bindings array (11 to 14), so mapBindings can place them too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bjTv;
    @NonNull
    public final ImageView close;
    @NonNull
    public final LinearLayout closeLayout;
    @NonNull
    public final TextView dialogAgeTv;
    @NonNull
    public final TextView dialogClTv;
    @NonNull
    public final TextView dialogEndTv;
    @NonNull
    public final TextView dialogKsTv;
    @NonNull
    public final TextView dialogNameTv;
    @NonNull
    public final TextView dialogPlanTv;
    @NonNull
    public final ImageView dialogSexImage;
    @NonNull
    public final TextView dialogStartTv;
    @NonNull
    public final TextView djStartTv;
    @NonNull
    public final ExpandListView listview;
    @NonNull
    public final ExpandListView listview1;
    @NonNull
    public final ScrollView scrollView;
    /**
     * Nullable; every read in executeBindings copes with it being null.
     */
    @Nullable
    private CustodyDetailsViewModel mViewModel;
    /**
     * Pending work, one bit per source as laid out in the flag mapping above executeBindings; the
     * initial -1 lasts only until the constructor's invalidateAll replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;
    static {
        // The layout has no included sub-layouts to bind.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_sex_image, 11);
        sViewsWithIds.put(R.id.bj_tv, 12);
        sViewsWithIds.put(R.id.close_layout, 13);
        sViewsWithIds.put(R.id.close, 14);
    }
    public DialogDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of observable listener slots, matching local field ids 0 to 8 used by
        // onFieldChange and updateRegistration.
        super(bindingComponent, root, 9);
        // 15 is the view count: indices 0 to 10 hold the views that carry bound expressions, 11 to
        // 14 the id-only views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.bjTv = (TextView) bindings[12];
        this.close = (ImageView) bindings[14];
        this.closeLayout = (LinearLayout) bindings[13];
        this.dialogAgeTv = (TextView) bindings[2];
        // Views with bound expressions have their tag cleared once mapped; the id-only views at 11
        // to 14 keep theirs.
        this.dialogAgeTv.setTag(null);
        this.dialogClTv = (TextView) bindings[8];
        this.dialogClTv.setTag(null);
        this.dialogEndTv = (TextView) bindings[6];
        this.dialogEndTv.setTag(null);
        this.dialogKsTv = (TextView) bindings[3];
        this.dialogKsTv.setTag(null);
        this.dialogNameTv = (TextView) bindings[1];
        this.dialogNameTv.setTag(null);
        this.dialogPlanTv = (TextView) bindings[7];
        this.dialogPlanTv.setTag(null);
        this.dialogSexImage = (ImageView) bindings[11];
        this.dialogStartTv = (TextView) bindings[5];
        this.dialogStartTv.setTag(null);
        this.djStartTv = (TextView) bindings[4];
        this.djStartTv.setTag(null);
        this.listview = (ExpandListView) bindings[9];
        this.listview.setTag(null);
        this.listview1 = (ExpandListView) bindings[10];
        this.listview1.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Records this binding on the root view before the first pass is scheduled.
        setRootTag(root);
        // Without this call no value would reach the views until the view model or one of its
        // fields changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x400 is part of every mask in executeBindings, so this one
                // bit makes every block re-read and every view be rewritten, which subsumes any
                // bits it discards.
                mDirtyFlags = 1024L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidation until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false so the
        // caller knows nothing was set. A non-null value of another type makes the cast throw
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((CustodyDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable CustodyDetailsViewModel ViewModel) {
        // The 0x200 bit is part of every mask, so the next pass re-reads all nine observables from
        // the new model and moves each listener slot to them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Id 1 is the same id that setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CustodyDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so case n
        // always pairs with flag bit n; a true result reports that a bit was marked.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelClTime((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelStartTime((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDeviceCode((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCheckInTime((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelAge((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelEndTime((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelMonitorPlan((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelPartyName((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelBpRecordDetailList((ObservableList<BpRecordDetail>) object, fieldId);
        }
        // Unknown slots mark nothing.
        return false;
    }
    /**
     * Each of these handlers marks its bit only for field id 0; any other id leaves the flags as
     * they are and returns false. Example: a clTime change with id 0 turns flags 0x0 into 0x1.
     */
    private boolean onChangeViewModelClTime(ObservableField<String> ViewModelClTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(ObservableField<String> ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceCode(ObservableField<String> ViewModelDeviceCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckInTime(ObservableField<String> ViewModelCheckInTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAge(ObservableField<String> ViewModelAge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTime(ObservableField<String> ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMonitorPlan(ObservableField<String> ViewModelMonitorPlan, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPartyName(ObservableField<String> ViewModelPartyName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the list; one bit covers every kind of list change, so both list views are
     * refreshed with the whole list.
     */
    private boolean onChangeViewModelBpRecordDetailList(ObservableList<BpRecordDetail> ViewModelBpRecordDetailList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.clTime
        flag 1 (0x2L): viewModel.startTime
        flag 2 (0x4L): viewModel.deviceCode
        flag 3 (0x8L): viewModel.checkInTime
        flag 4 (0x10L): viewModel.age
        flag 5 (0x20L): viewModel.endTime
        flag 6 (0x40L): viewModel.monitorPlan
        flag 7 (0x80L): viewModel.partyName
        flag 8 (0x100L): viewModel.bpRecordDetailList
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being written sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartTimeGet = null;
        java.lang.String viewModelClTimeGet = null;
        // Read once into a local, so the whole pass works from a single model even if setViewModel
        // runs meanwhile.
        com.caltatro.abpassistant.monitoring.viewmodel.CustodyDetailsViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelClTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelStartTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelCheckInTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelAge = null;
        android.databinding.ObservableField<java.lang.String> viewModelEndTime = null;
        java.lang.String viewModelAgeGet = null;
        java.lang.String viewModelEndTimeGet = null;
        java.lang.String viewModelCheckInTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMonitorPlan = null;
        android.databinding.ObservableField<java.lang.String> viewModelPartyName = null;
        android.databinding.ObservableList<com.caltatro.abpassistant.common.core.module.BpRecordDetail> viewModelBpRecordDetailList = null;
        java.lang.String viewModelPartyNameGet = null;
        java.lang.String viewModelDeviceCodeGet = null;
        java.lang.String viewModelMonitorPlanGet = null;

        // 0x7ff covers bits 0 to 10, meaning any pending work at all.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each block's mask is its own bit plus 0x200 and 0x400. Example: only clTime changed,
            // so dirtyFlags is 0x1; 0x601 & 0x1 is nonzero and this block runs, while 0x602 & 0x1
            // is zero, so the startTime block and its text view are skipped.
            if ((dirtyFlags & 0x601L) != 0) {


                if (viewModel != null) {
                    // read viewModel.clTime
                    viewModelClTime = viewModel.clTime;
                }
                // Runs even when viewModel is null, so slot 0 is pointed at the current model's
                // observable, or at null when there is none.
                updateRegistration(0, viewModelClTime);


                // A missing model or field leaves the value null, and null is then what the text
                // view receives.
                if (viewModelClTime != null) {
                    // read viewModel.clTime.get()
                    viewModelClTimeGet = viewModelClTime.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {


                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.startTime;
                }
                // Slot 1 pairs with bit 0x2, as in onFieldChange.
                updateRegistration(1, viewModelStartTime);


                if (viewModelStartTime != null) {
                    // read viewModel.startTime.get()
                    viewModelStartTimeGet = viewModelStartTime.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {


                if (viewModel != null) {
                    // read viewModel.deviceCode
                    viewModelDeviceCode = viewModel.deviceCode;
                }
                // dialogKsTv is the view that later shows deviceCode.
                updateRegistration(2, viewModelDeviceCode);


                if (viewModelDeviceCode != null) {
                    // read viewModel.deviceCode.get()
                    viewModelDeviceCodeGet = viewModelDeviceCode.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {


                if (viewModel != null) {
                    // read viewModel.checkInTime
                    viewModelCheckInTime = viewModel.checkInTime;
                }
                // checkInTime goes to djStartTv, not to dialogStartTv.
                updateRegistration(3, viewModelCheckInTime);


                if (viewModelCheckInTime != null) {
                    // read viewModel.checkInTime.get()
                    viewModelCheckInTimeGet = viewModelCheckInTime.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {


                if (viewModel != null) {
                    // read viewModel.age
                    viewModelAge = viewModel.age;
                }
                updateRegistration(4, viewModelAge);


                if (viewModelAge != null) {
                    // read viewModel.age.get()
                    viewModelAgeGet = viewModelAge.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {


                if (viewModel != null) {
                    // read viewModel.endTime
                    viewModelEndTime = viewModel.endTime;
                }
                updateRegistration(5, viewModelEndTime);


                if (viewModelEndTime != null) {
                    // read viewModel.endTime.get()
                    viewModelEndTimeGet = viewModelEndTime.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {


                if (viewModel != null) {
                    // read viewModel.monitorPlan
                    viewModelMonitorPlan = viewModel.monitorPlan;
                }
                // Slot 6 pairs with bit 0x40, feeding dialogPlanTv.
                updateRegistration(6, viewModelMonitorPlan);


                if (viewModelMonitorPlan != null) {
                    // read viewModel.monitorPlan.get()
                    viewModelMonitorPlanGet = viewModelMonitorPlan.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {


                if (viewModel != null) {
                    // read viewModel.partyName
                    viewModelPartyName = viewModel.partyName;
                }
                updateRegistration(7, viewModelPartyName);


                if (viewModelPartyName != null) {
                    // read viewModel.partyName.get()
                    viewModelPartyNameGet = viewModelPartyName.get();
                }
            }
            // The list itself is registered, not a value taken from it, because it is handed whole
            // to the list views.
            if ((dirtyFlags & 0x700L) != 0) {


                if (viewModel != null) {
                    // read viewModel.bpRecordDetailList
                    viewModelBpRecordDetailList = viewModel.bpRecordDetailList;
                }
                updateRegistration(8, viewModelBpRecordDetailList);
            }
        }
        // Each setter uses the same mask as the block that computed its value, so a view is
        // written only when that value was just read; otherwise its local would still be null and
        // would blank the view.
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.dialogAgeTv, viewModelAgeGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            TextViewBindingAdapter.setText(this.dialogClTv, viewModelClTimeGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.dialogEndTv, viewModelEndTimeGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // dialogKsTv shows deviceCode.
            TextViewBindingAdapter.setText(this.dialogKsTv, viewModelDeviceCodeGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // dialogNameTv shows partyName.
            TextViewBindingAdapter.setText(this.dialogNameTv, viewModelPartyNameGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            TextViewBindingAdapter.setText(this.dialogPlanTv, viewModelMonitorPlanGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.dialogStartTv, viewModelStartTimeGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // djStartTv shows checkInTime, while dialogStartTv above shows startTime.
            TextViewBindingAdapter.setText(this.djStartTv, viewModelCheckInTimeGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // Both list views receive the same list through the view model's static helper; with
            // no model that list is null.
            CustodyDetailsViewModel.custodyDetail(this.listview, viewModelBpRecordDetailList);
            CustodyDetailsViewModel.custodyDetail(this.listview1, viewModelBpRecordDetailList);
        }
    }
    @NonNull
    public static DialogDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates dialog_details under root, attaching only if attachToRoot is
        // true, and returns the binding for it.
        return android.databinding.DataBindingUtil.<DialogDetailsBinding>inflate(inflater, com.caltatro.abpassistant.R.layout.dialog_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same as the four-argument form but with no parent view.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root's
        // tag.
        return bind(inflater.inflate(com.caltatro.abpassistant.R.layout.dialog_details, null, false), bindingComponent);
    }
    @NonNull
    public static DialogDetailsBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component for a view that is already inflated.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogDetailsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of dialog_details must carry this tag; any other view, including one with no
        // tag, is rejected before any view is cast.
        if (!"layout/dialog_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views and schedules the first full pass.
        return new DialogDetailsBinding(bindingComponent, view);
    }
}
