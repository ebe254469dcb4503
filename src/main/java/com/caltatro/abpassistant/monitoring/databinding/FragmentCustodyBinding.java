/*
 * Binds a CustodyViewModel to the fragment_custody layout, which holds a search image, a
 * SmartRefreshLayout, a RecyclerView and an alternative LinearLayout. Setting the view model, or a
 * change in either of its two observed fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose inputs
 * changed. Bit 0x1 marks the isShowNoMonitorLayout flag, 0x2 the beans list, 0x4 the view model
 * and 0x8 a full invalidation. Instances come from the static inflate and bind factories, which
 * end in the constructor that maps the views and marks everything dirty.
 */
package com.caltatro.abpassistant.monitoring.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltatro.abpassistant.R;
import com.caltatro.abpassistant.monitoring.viewmodel.CustodyViewModel;

public class FragmentCustodyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.ImageView searchImage;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartLayout;
    @NonNull
    public final android.widget.LinearLayout zwjhLayout;
    @Nullable
    private CustodyViewModel mViewModel;

    public FragmentCustodyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 tells the base class how many observables this binding listens to, matching local
        // ids 0 and 1 used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // Collects the 5 tagged views of the layout into an array indexed by their binding
        // position; the layout has no included layouts and no views looked up by id alone, hence
        // the two nulls.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is picked up, since the tags only serve to
        // locate the views.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[4];
        this.recyclerView.setTag(null);
        this.searchImage = (android.widget.ImageView) bindings[1];
        this.searchImage.setTag(null);
        this.smartLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2];
        this.smartLayout.setTag(null);
        this.zwjhLayout = (android.widget.LinearLayout) bindings[3];
        this.zwjhLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, replacing the all-ones initial value; 0x8 alone is
                // enough because every mask in executeBindings (0xc, 0xd, 0xe) includes it, so
                // every view is rebound.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable handled, the view model; any other id returns false so the
        // caller knows it was not applied.
        if (1 == variableId) {
            setViewModel((CustodyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CustodyViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass reread every field of the new view model, even when it
            // is null.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CustodyViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 for the visibility
        // flag, 1 for the beans list. Returning true tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowNoMonitorLayout((android.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelBeans((android.databinding.ObservableList<com.caltatro.abpassistant.common.core.module.WearMachineSectionBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowNoMonitorLayout(android.databinding.ObservableBoolean ViewModelIsShowNoMonitorLayout, int fieldId) {
        // Only fieldId 0, a change to the observable as a whole, dirties the binding; other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBeans(android.databinding.ObservableList<com.caltatro.abpassistant.common.core.module.WearMachineSectionBean> ViewModelBeans, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared together under the lock, so a change that arrives while views
        // are being updated sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or an observable is null: flag false, listeners
        // and list null.
        int viewModelIsShowNoMonitorLayoutViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        int viewModelIsShowNoMonitorLayoutViewGONEViewVISIBLE = 0;
        com.scwang.smartrefresh.layout.listener.OnLoadMoreListener viewModelOnLoadMoreListener = null;
        boolean viewModelIsShowNoMonitorLayoutGet = false;
        com.scwang.smartrefresh.layout.listener.OnRefreshListener viewModelOnRefreshListener = null;
        android.databinding.ObservableBoolean viewModelIsShowNoMonitorLayout = null;
        android.databinding.ObservableList<com.caltatro.abpassistant.common.core.module.WearMachineSectionBean> viewModelBeans = null;
        CustodyViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {



                // Listeners are plain fields with no change notification, so they are reread only
                // when the view model is replaced or everything is invalidated.
                if ((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read ViewModel.onClickListener
                            viewModelOnClickListener = viewModel.onClickListener;
                            // read ViewModel.onLoadMoreListener
                            viewModelOnLoadMoreListener = viewModel.onLoadMoreListener;
                            // read ViewModel.onRefreshListener
                            viewModelOnRefreshListener = viewModel.onRefreshListener;
                        }
                }
                // Example: with isShowNoMonitorLayout true, recyclerView gets GONE and zwjhLayout
                // VISIBLE; with false or with no view model, the reverse.
                if ((dirtyFlags & 0xdL) != 0) {



                                if (viewModel != null) {
                                    // read ViewModel.isShowNoMonitorLayout
                                    viewModelIsShowNoMonitorLayout = viewModel.isShowNoMonitorLayout;
                                }
                                // Moves the listener onto the current observable, so later set()
                                // calls come back through onFieldChange with id 0; with a null
                                // view model there is nothing to listen to.
                                updateRegistration(0, viewModelIsShowNoMonitorLayout);


                                if (viewModelIsShowNoMonitorLayout != null) {
                                    // read ViewModel.isShowNoMonitorLayout.get()
                                    viewModelIsShowNoMonitorLayoutGet = viewModelIsShowNoMonitorLayout.get();
                                }
                            // Bits 0x10 to 0x80 are set only in the local copy to record which
                            // branch was taken; nothing later in this method reads them.
                            if((dirtyFlags & 0xdL) != 0) {
                                if(viewModelIsShowNoMonitorLayoutGet) {
                                        dirtyFlags |= 0x20L;
                                        dirtyFlags |= 0x80L;
                                }
                                else {
                                        dirtyFlags |= 0x10L;
                                        dirtyFlags |= 0x40L;
                                }
                            }


                                // read ViewModel.isShowNoMonitorLayout.get() ? View.VISIBLE : View.GONE
                                viewModelIsShowNoMonitorLayoutViewVISIBLEViewGONE = ((viewModelIsShowNoMonitorLayoutGet) ? (View.VISIBLE) : (View.GONE));
                                // read ViewModel.isShowNoMonitorLayout.get() ? View.GONE : View.VISIBLE
                                viewModelIsShowNoMonitorLayoutViewGONEViewVISIBLE = ((viewModelIsShowNoMonitorLayoutGet) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0xeL) != 0) {



                                if (viewModel != null) {
                                    // read ViewModel.beans
                                    viewModelBeans = viewModel.beans;
                                }
                                // Same for the list: later changes to its contents come back
                                // through onFieldChange with id 1.
                                updateRegistration(1, viewModelBeans);
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The list is handed to the view model's static setter rather than applied here; this
            // runs on a beans change, a new view model or a full invalidation.
            CustodyViewModel.setItems(this.recyclerView, viewModelBeans);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.recyclerView.setVisibility(viewModelIsShowNoMonitorLayoutViewGONEViewVISIBLE);
            this.zwjhLayout.setVisibility(viewModelIsShowNoMonitorLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.searchImage.setOnClickListener(viewModelOnClickListener);
            // Null listeners are passed on as well when there is no view model.
            CustodyViewModel.smartLoadMoreListener(this.smartLayout, viewModelOnLoadMoreListener);
            CustodyViewModel.smartRefreshListener(this.smartLayout, viewModelOnRefreshListener);
        }
    }

    @NonNull
    public static FragmentCustodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set for the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCustodyBinding>inflate(inflater, R.layout.fragment_custody, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCustodyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the detached root.
        return bind(inflater.inflate(R.layout.fragment_custody, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCustodyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCustodyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding tags the root of this layout with exactly this string; any other view,
        // including one from a different layout, is rejected with an exception.
        if (!"layout/fragment_custody_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCustodyBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
