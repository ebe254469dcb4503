/*
 * Binds the custody-details screen's views to a CustodyDetailsViewModel, copying its observable
 * strings into text views, its list and result bean into a RecyclerView, and a boolean into the
 * visibility of three views. Each of the twelve observables owns one bit in a shared dirty mask.
 * The change callbacks and setViewModel set bits, and executeBindings takes a snapshot of the
 * mask, clears it, and refreshes only the views whose bits are set. Instances come from the static
 * inflate or bind methods, which all end in the constructor and a first full invalidation.
 */
package com.caltatro.abpassistant.monitoring.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltatro.abpassistant.common.core.module.BpmDataSectionBean;
import com.caltatro.abpassistant.common.core.module.HospitalAlarmScope;
import com.caltatro.abpassistant.monitoring.R;
import com.caltatro.abpassistant.monitoring.view.BpView;
import com.caltatro.abpassistant.monitoring.view.VerticalScrollView;
import com.caltatro.abpassistant.monitoring.viewmodel.CustodyDetailsViewModel;

/**
 * Dirty-mask layout: bits 0x1 through 0x800 belong to the observables at local field ids 0 to 11
 * in onFieldChange. Bit 0x1000 marks a new view model and 0x2000 marks a full refresh. Every
 * view-update mask in executeBindings includes 0x3000, so a new view model or a full refresh
 * touches every view.
 */
public class ActivityCustodyDetailsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    public final TextView ageTv;
    public final BpView bpView;
    public final ImageView buttonBack1;
    public final TextView clTimeTv;
    public final TextView csTv;
    public final TextView detailsTv;
    public final TextView djTimeTv;
    public final TextView endTimeTv;
    public final ImageView genderImageView;
    public final TextView ksTv;
    private final FrameLayout mboundView0;
    public final TextView nameTv;
    public final TextView planTv;
    public final RecyclerView recyclerView;
    public final RelativeLayout relative;
    public final VerticalScrollView scrollView;
    public final TextView startTimeTv;
    public final TextView titleTv;
    public final View view;
    public final LinearLayout xysjLayout;
    public final LinearLayout xysjLayout1;
    private CustodyDetailsViewModel mViewModel;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to binding slots 16 to 20, so mapBindings can place these five views,
        // which are found by id rather than by tag, after the tagged views in slots 0 to 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 16);
        sViewsWithIds.put(R.id.gender_image_view, 17);
        sViewsWithIds.put(R.id.bp_view, 18);
        sViewsWithIds.put(R.id.relative, 19);
        sViewsWithIds.put(R.id.title_tv, 20);
    }

    public ActivityCustodyDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 passed here is the number of observable slots that can be registered, and it
        // matches local field ids 0 to 11 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 12);
        mDirtyFlags = -1L;

        // Fills a 21-slot array with the layout's views, indexed by the slot numbers from the
        // layout tags and from sViewsWithIds. Each field below is cast from the slot its view was
        // given.
        Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.ageTv = (TextView) bindings[3];
        // Tagged views have their binding tag cleared once they are captured. The id-mapped views
        // in slots 16 to 20 (bpView, genderImageView, relative, scrollView, titleTv) are left as
        // they are.
        this.ageTv.setTag(null);
        this.bpView = (BpView) bindings[18];
        this.buttonBack1 = (ImageView) bindings[15];
        this.buttonBack1.setTag(null);
        this.clTimeTv = (TextView) bindings[9];
        this.clTimeTv.setTag(null);
        this.csTv = (TextView) bindings[11];
        this.csTv.setTag(null);
        this.detailsTv = (TextView) bindings[2];
        this.detailsTv.setTag(null);
        this.djTimeTv = (TextView) bindings[5];
        this.djTimeTv.setTag(null);
        this.endTimeTv = (TextView) bindings[7];
        this.endTimeTv.setTag(null);
        this.genderImageView = (ImageView) bindings[17];
        this.ksTv = (TextView) bindings[4];
        this.ksTv.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameTv = (TextView) bindings[1];
        this.nameTv.setTag(null);
        this.planTv = (TextView) bindings[8];
        this.planTv.setTag(null);
        this.recyclerView = (RecyclerView) bindings[14];
        this.recyclerView.setTag(null);
        this.relative = (RelativeLayout) bindings[19];
        this.scrollView = (VerticalScrollView) bindings[16];
        this.startTimeTv = (TextView) bindings[6];
        this.startTimeTv.setTag(null);
        this.titleTv = (TextView) bindings[20];
        this.view = (View) bindings[12];
        this.view.setTag(null);
        this.xysjLayout = (LinearLayout) bindings[10];
        this.xysjLayout.setTag(null);
        this.xysjLayout1 = (LinearLayout) bindings[13];
        this.xysjLayout1.setTag(null);
        // setRootTag marks the root with this binding so that later lookups on the same view can
        // find it. It has to run after every slot has been read.
        setRootTag(root);
        // Sets the first dirty mask to 0x2000, so the first executeBindings pass fills every bound
        // view even if no view model has been set.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the full-refresh bit 0x2000 instead of OR-ing into them. This
     * is enough because every view-update mask in executeBindings contains 0x2000, so all blocks
     * run in the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8192;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit, from an observable, the view model or a full refresh, is
     * still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1 is accepted, and it is routed to setViewModel. Any other id returns false
     * and changes nothing, so callers can tell the variable was not bound. A value of the wrong
     * type for id 1 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((CustodyDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x1000, so the rebind that follows reads the new
     * reference. A null model is accepted, and the next pass then writes null text, a null click
     * listener and GONE visibility.
     */
    public void setViewModel(@Nullable CustodyDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4096;
        }
        // Notifies property 1, the same id setVariable uses, then schedules a rebind instead of
        // updating the views at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public CustodyDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Receives change callbacks from the observables registered in executeBindings. The
     * localFieldId is the slot index passed to updateRegistration, and the object is cast to the
     * type registered in that slot, so these numbers must stay in step with the registration
     * calls. Returning true means a dirty bit was set and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelClTime((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelStartTime((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelLlBpData((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelDeviceCode((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelCheckInTime((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelAge((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelEndTime((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelList((ObservableList<BpmDataSectionBean>) object, fieldId);
            case 8:
                return onChangeViewModelMonitorPlan((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelResultBean((ObservableField<HospitalAlarmScope.ResultBean>) object, fieldId);
            case 10:
                return onChangeViewModelPartyName((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelMonitorNumber((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler sets its observable's bit only when the reported fieldId is 0. Any
     * other fieldId returns false and leaves the mask unchanged. Example: clTime changes, the mask
     * becomes 0x1, and the next pass refreshes only clTimeTv.
     */
    private boolean onChangeViewModelClTime(ObservableField<String> ViewModelClTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStartTime(ObservableField<String> ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLlBpData(ObservableBoolean ViewModelLlBpData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDeviceCode(ObservableField<String> ViewModelDeviceCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckInTime(ObservableField<String> ViewModelCheckInTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAge(ObservableField<String> ViewModelAge, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEndTime(ObservableField<String> ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelList(ObservableList<BpmDataSectionBean> ViewModelList, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMonitorPlan(ObservableField<String> ViewModelMonitorPlan, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelResultBean(ObservableField<HospitalAlarmScope.ResultBean> ViewModelResultBean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPartyName(ObservableField<String> ViewModelPartyName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelMonitorNumber(ObservableField<String> ViewModelMonitorNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the mask and clears it under the lock. A change that arrives while this pass
        // runs sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStartTimeGet = null;
        java.lang.String viewModelClTimeGet = null;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        android.databinding.ObservableField<java.lang.String> viewModelClTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelStartTime = null;
        android.databinding.ObservableBoolean viewModelLlBpData = null;
        com.caltatro.abpassistant.common.core.module.HospitalAlarmScope.ResultBean viewModelResultBeanGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDeviceCode = null;
        android.databinding.ObservableField<java.lang.String> viewModelCheckInTime = null;
        android.databinding.ObservableField<java.lang.String> viewModelAge = null;
        android.databinding.ObservableField<java.lang.String> viewModelEndTime = null;
        java.lang.String viewModelAgeGet = null;
        java.lang.String viewModelEndTimeGet = null;
        java.lang.String viewModelCheckInTimeGet = null;
        java.lang.String viewModelMonitorNumberGet = null;
        int llBpDataVisibility = 0;
        android.databinding.ObservableList<com.caltatro.abpassistant.common.core.module.BpmDataSectionBean> viewModelList = null;
        boolean viewModelLlBpDataGet = false;
        android.databinding.ObservableField<java.lang.String> viewModelMonitorPlan = null;
        android.databinding.ObservableField<com.caltatro.abpassistant.common.core.module.HospitalAlarmScope.ResultBean> viewModelResultBean = null;
        android.databinding.ObservableField<java.lang.String> viewModelPartyName = null;
        java.lang.String viewModelPartyNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelMonitorNumber = null;
        java.lang.String viewModelDeviceCodeGet = null;
        java.lang.String viewModelMonitorPlanGet = null;
        com.caltatro.abpassistant.monitoring.viewmodel.CustodyDetailsViewModel viewModel = mViewModel;

        // Runs when the view model was replaced (0x1000) or a full refresh was requested (0x2000).
        // The 0x3000 mask has no observable bit because onClickListener is a plain field, so a
        // change to that field alone is not picked up.
        if ((dirtyFlags & 0x3000L) != 0) {


                if (viewModel != null) {
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.onClickListener;
                }
        }
        if ((dirtyFlags & 0x3001L) != 0) {

                if (viewModel != null) {
                    // read viewModel.clTime
                    viewModelClTime = viewModel.clTime;
                }
                // Registration must run even when the field is null. This moves slot 0's listener
                // off any observable from an earlier model, so stale objects stop setting bit 0x1.
                updateRegistration(0, viewModelClTime);


                if (viewModelClTime != null) {
                    // read viewModel.clTime.get()
                    viewModelClTimeGet = viewModelClTime.get();
                }
        }
        if ((dirtyFlags & 0x3002L) != 0) {

                if (viewModel != null) {
                    // read viewModel.startTime
                    viewModelStartTime = viewModel.startTime;
                }
                updateRegistration(1, viewModelStartTime);


                if (viewModelStartTime != null) {
                    // read viewModel.startTime.get()
                    viewModelStartTimeGet = viewModelStartTime.get();
                }
        }
        // A null model or a null llBpData leaves viewModelLlBpDataGet false, which makes the three
        // dependent views GONE rather than keeping their old visibility.
        if ((dirtyFlags & 0x3004L) != 0) {

                if (viewModel != null) {
                    // read viewModel.llBpData
                    viewModelLlBpData = viewModel.llBpData;
                }
                updateRegistration(2, viewModelLlBpData);


                if (viewModelLlBpData != null) {
                    // read viewModel.llBpData.get()
                    viewModelLlBpDataGet = viewModelLlBpData.get();
                }
            // These two bits are OR-ed only into the local snapshot, and no later check in this
            // method reads bits 0x4000 or 0x8000.
            if((dirtyFlags & 0x3004L) != 0) {
                if(viewModelLlBpDataGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                // read viewModel.llBpData.get() ? View.VISIBLE : View.GONE
                llBpDataVisibility = ((viewModelLlBpDataGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3008L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceCode
                    viewModelDeviceCode = viewModel.deviceCode;
                }
                updateRegistration(3, viewModelDeviceCode);


                if (viewModelDeviceCode != null) {
                    // read viewModel.deviceCode.get()
                    viewModelDeviceCodeGet = viewModelDeviceCode.get();
                }
        }
        if ((dirtyFlags & 0x3010L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkInTime
                    viewModelCheckInTime = viewModel.checkInTime;
                }
                updateRegistration(4, viewModelCheckInTime);


                if (viewModelCheckInTime != null) {
                    // read viewModel.checkInTime.get()
                    viewModelCheckInTimeGet = viewModelCheckInTime.get();
                }
        }
        if ((dirtyFlags & 0x3020L) != 0) {

                if (viewModel != null) {
                    // read viewModel.age
                    viewModelAge = viewModel.age;
                }
                updateRegistration(5, viewModelAge);


                if (viewModelAge != null) {
                    // read viewModel.age.get()
                    viewModelAgeGet = viewModelAge.get();
                }
        }
        if ((dirtyFlags & 0x3040L) != 0) {

                if (viewModel != null) {
                    // read viewModel.endTime
                    viewModelEndTime = viewModel.endTime;
                }
                updateRegistration(6, viewModelEndTime);


                if (viewModelEndTime != null) {
                    // read viewModel.endTime.get()
                    viewModelEndTimeGet = viewModelEndTime.get();
                }
        }
        // Only the list reference is registered here and never read with get(). An add or remove
        // in the ObservableList reports through slot 7 and sets bit 0x80, which sends the whole
        // list to setItems again.
        if ((dirtyFlags & 0x3080L) != 0) {

                if (viewModel != null) {
                    // read viewModel.list
                    viewModelList = viewModel.list;
                }
                // The same registration rule as the other slots applies: a null list clears slot
                // 7's listener.
                updateRegistration(7, viewModelList);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.monitorPlan
                    viewModelMonitorPlan = viewModel.monitorPlan;
                }
                updateRegistration(8, viewModelMonitorPlan);


                if (viewModelMonitorPlan != null) {
                    // read viewModel.monitorPlan.get()
                    viewModelMonitorPlanGet = viewModelMonitorPlan.get();
                }
        }
        // resultBean is unwrapped with get() before it is used. A null field or an empty value
        // passes null to setItems further down.
        if ((dirtyFlags & 0x3200L) != 0) {

                if (viewModel != null) {
                    // read viewModel.resultBean
                    viewModelResultBean = viewModel.resultBean;
                }
                updateRegistration(9, viewModelResultBean);


                if (viewModelResultBean != null) {
                    // read viewModel.resultBean.get()
                    viewModelResultBeanGet = viewModelResultBean.get();
                }
        }
        if ((dirtyFlags & 0x3400L) != 0) {

                if (viewModel != null) {
                    // read viewModel.partyName
                    viewModelPartyName = viewModel.partyName;
                }
                updateRegistration(10, viewModelPartyName);


                if (viewModelPartyName != null) {
                    // read viewModel.partyName.get()
                    viewModelPartyNameGet = viewModelPartyName.get();
                }
        }
        if ((dirtyFlags & 0x3800L) != 0) {

                if (viewModel != null) {
                    // read viewModel.monitorNumber
                    viewModelMonitorNumber = viewModel.monitorNumber;
                }
                updateRegistration(11, viewModelMonitorNumber);


                if (viewModelMonitorNumber != null) {
                    // read viewModel.monitorNumber.get()
                    viewModelMonitorNumberGet = viewModelMonitorNumber.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3020L) != 0) {
            // Each view update is guarded by the same mask that decided whether its value was
            // read, so a view is never written with a value this pass left unread. Example: a
            // snapshot of 0x20 refreshes ageTv and nothing else.
            TextViewBindingAdapter.setText(this.ageTv, viewModelAgeGet);
        }
        // One listener serves both the back button and the details text, and it is cleared on both
        // when the model is null.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.buttonBack1.setOnClickListener(viewModelOnClickListener);
            this.detailsTv.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.clTimeTv, viewModelClTimeGet);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            TextViewBindingAdapter.setText(this.csTv, viewModelMonitorNumberGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.djTimeTv, viewModelCheckInTimeGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.endTimeTv, viewModelEndTimeGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            TextViewBindingAdapter.setText(this.ksTv, viewModelDeviceCodeGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.nameTv, viewModelPartyNameGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.planTv, viewModelMonitorPlanGet);
        }
        // The list and the result bean both go to the same RecyclerView through static setItems
        // overloads on the view-model class. When both bits are dirty, or on a full refresh, the
        // list call runs first and the result-bean call runs second.
        if ((dirtyFlags & 0x3080L) != 0) {
            com.caltatro.abpassistant.monitoring.viewmodel.CustodyDetailsViewModel.setItems(this.recyclerView, viewModelList);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            com.caltatro.abpassistant.monitoring.viewmodel.CustodyDetailsViewModel.setItems(this.recyclerView, viewModelResultBeanGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.startTimeTv, viewModelStartTimeGet);
        }
        // One flag drives view, xysjLayout and xysjLayout1 together, so these three views are
        // always shown or hidden as a group.
        if ((dirtyFlags & 0x3004L) != 0) {
            this.view.setVisibility(llBpDataVisibility);
            this.xysjLayout.setVisibility(llBpDataVisibility);
            this.xysjLayout1.setVisibility(llBpDataVisibility);
        }
    }
    /**
     * Inflates through DataBindingUtil with the default component, so the parent is used to build
     * layout parameters and the view is attached only if attachToRoot is true.
     */
    @NonNull
    public static ActivityCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout and builds this binding for it. The cast relies on the
     * layout resource matching this class.
     */
    @NonNull
    public static ActivityCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCustodyDetailsBinding)DataBindingUtil.<ActivityCustodyDetailsBinding>inflate(inflater, com.caltatro.abpassistant.R.layout.activity_custody_details, root, attachToRoot, bindingComponent);
    }
    /**
     * Parent-less variant: it uses the default component and inflates with no parent and no
     * attachment.
     */
    @NonNull
    public static ActivityCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the root view has no layout parameters from a parent, and
     * then checks the view's tag through bind before wrapping it.
     */
    @NonNull
    public static ActivityCustodyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.caltatro.abpassistant.R.layout.activity_custody_details, null, false), bindingComponent);
    }
    /**
     * Wraps a view that was already inflated, using the default binding component.
     */
    @NonNull
    public static ActivityCustodyDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any root whose tag is not this layout's marker, including a view with no tag. Each
     * call builds a new binding, and its constructor clears the child tags and schedules a full
     * refresh.
     */
    @NonNull
    public static ActivityCustodyDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_custody_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCustodyDetailsBinding(bindingComponent, view);
    }
}
