/*
 * Connects the search layout to a SearchViewModel through one dirty-bit word. Bits 0x1, 0x2 and
 * 0x4 track the three observed fields, 0x8 a new view model, and 0x10 a full rebind. setViewModel
 * and field changes set bits and ask for a rebind. executeBindings then takes and clears the bits
 * under the lock and refreshes only the views whose mask they hit. Typed text flows back into
 * partyName through the inverse listener, whose watcher is installed only on a full rebind.
 */
package com.caltatro.abpassistant.monitoring.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.caltatro.abpassistant.monitoring.viewmodel.SearchViewModel;

/**
 * Binding for the search screen: two-way text on the search field, the results list or the empty view, and the back button and list listeners.
 */
public class ActivitySearchBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The map stays empty: each view here is reached through its layout tag rather than its
        // id, and the constructor clears each of those tags.
        sViewsWithIds = new SparseIntArray();

    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView buttonBack;
    @NonNull
    public final android.widget.EditText searchEt;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartLayout;
    @NonNull
    public final android.widget.LinearLayout zwjhLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    private SearchViewModel mViewModel;
    // Writes text typed into searchEt back into viewModel.partyName.
    private android.databinding.InverseBindingListener searchEtandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(searchEt);
            SearchViewModel viewModel = mViewModel;
            // With no view model, or no partyName field, the typed text is dropped instead of
            // throwing.
            if (viewModel != null && viewModel.partyName != null) {
                viewModel.partyName.set(callbackArg_0);
            }
        }
    };

    // General
    private long mDirtyFlags = -1;

    /**
     * 3 observable fields are watched; the bindings array has 6 slots, the last ones
     * from sViewsWithIds.
     */
    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.buttonBack = (android.widget.ImageView) bindings[1];
        this.buttonBack.setTag(null);
        this.searchEt = (android.widget.EditText) bindings[2];
        this.searchEt.setTag(null);
        this.smartLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3];
        this.smartLayout.setTag(null);
        this.zwjhLayout = (android.widget.LinearLayout) bindings[4];
        this.zwjhLayout.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Sets bit 0x10, so the first executeBindings refreshes every view and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The "bind everything" bit.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings instead of running it now, so several changes can be merged
        // into one pass.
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
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask that touches the view model, so a new view model refreshes
            // the views and re-registers all three fields. The text watcher, guarded by 0x10
            // alone, is left as it is.
            mDirtyFlags |= 0x8L;
        }
        // Tells anything observing this binding's viewModel property, id 1, that it changed.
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
            // Example: a change to partyName, local id 2, sets 1 << 2 = 0x4. That bit matches only
            // the 0x1c mask, so only the search text is rewritten.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that lands during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        // Listeners are read only for a new view model or a full rebind (0x18 = 0x8 | 0x10). They
        // are plain fields, so reassigning one in the view model has no effect until then.
        if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
            viewModelOnClickListener = viewModel.onClickListener;
            viewModelOnLoadMoreListener = viewModel.onLoadMoreListener;
            viewModelOnRefreshListener = viewModel.onRefreshListener;
        }
        boolean viewModelIsShowNoMonitorLayoutGet = false;
        android.databinding.ObservableBoolean viewModelIsShowNoMonitorLayout = null;
        // Mask 0x19 adds bit 0x1, so a flip of isShowNoMonitorLayout on its own re-reads the flag
        // here.
        if ((dirtyFlags & 0x19L) != 0) {
            if (viewModel != null) {
                viewModelIsShowNoMonitorLayout = viewModel.isShowNoMonitorLayout;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(0, viewModelIsShowNoMonitorLayout);
            if (viewModelIsShowNoMonitorLayout != null) {
                viewModelIsShowNoMonitorLayoutGet = viewModelIsShowNoMonitorLayout.get();
            }
        }
        android.databinding.ObservableList<com.caltatro.abpassistant.common.core.module.BpRecordList.Records> viewModelBeans = null;
        // Mask 0x1a adds bit 0x2, which marks a change reported by the beans list; the whole list
        // is then handed to setItems again below.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (viewModel != null) {
                viewModelBeans = viewModel.beans;
            }
            updateRegistration(1, viewModelBeans);
        }
        java.lang.String viewModelPartyNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelPartyName = null;
        if ((dirtyFlags & 0x1cL) != 0) {
            if (viewModel != null) {
                viewModelPartyName = viewModel.partyName;
            }
            // Registers even a null field, which drops the watch on a previous view model's one.
            updateRegistration(2, viewModelPartyName);
            if (viewModelPartyName != null) {
                viewModelPartyNameGet = viewModelPartyName.get();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The empty view and the list are exclusive: true shows only zwjhLayout. False, which
            // is also the value when the field or view model is null, shows only the recycler
            // view.
            this.zwjhLayout.setVisibility(viewModelIsShowNoMonitorLayoutGet ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(viewModelIsShowNoMonitorLayoutGet ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            com.caltatro.abpassistant.monitoring.viewmodel.SearchViewModel.setItems(this.recyclerView, viewModelBeans);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The text adapter compares against the current text first, so text that came from
            // typing is not written back over itself.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchEt, viewModelPartyNameGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed only on a full rebind. The same listener instance reads mViewModel on each
            // change, so a new view model needs no new watcher.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchEt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchEtandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.buttonBack.setOnClickListener(viewModelOnClickListener);
            // The load-more and refresh listeners reach the refresh layout through static helpers
            // on CustodyViewModel; with no view model, both receive null.
            com.caltatro.abpassistant.monitoring.viewmodel.CustodyViewModel.smartLoadMoreListener(this.smartLayout, viewModelOnLoadMoreListener);
            com.caltatro.abpassistant.monitoring.viewmodel.CustodyViewModel.smartRefreshListener(this.smartLayout, viewModelOnRefreshListener);
        }

    }

    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is bound; any other tag throws.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
