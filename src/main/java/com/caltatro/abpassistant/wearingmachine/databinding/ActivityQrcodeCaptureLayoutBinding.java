/*
 * Binds the QR-code capture screen's views to a CaptureViewModel, so the title text, the
 * visibility of qrcodeLayout and the click listener on both back controls follow the model.
 * Setting the model, or a change reported by its two observables, sets bits in mDirtyFlags and
 * requests a rebind; executeBindings later takes and clears those bits and updates only the views
 * whose mask matches. Bits: 0x1 isShowSkipLayout changed, 0x2 title changed, 0x4 view model
 * replaced, 0x8 full invalidation. The static inflate and bind helpers build the binding from the
 * layout or from an already inflated view.
 */
package com.caltatro.abpassistant.wearingmachine.databinding;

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
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltatro.abpassistant.wearingmachine.R;
import com.caltatro.abpassistant.wearingmachine.viewmodel.CaptureViewModel;
import com.caltatro.abpassistant.wearingmachine.widget.ViewfinderView;

public class ActivityQrcodeCaptureLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views have no binding expressions, so mapBindings finds them by id and stores
        // them in slots 5 and 6, after the tagged views in slots 0 to 4.
        sViewsWithIds.put(R.id.preview_view, 5);
        sViewsWithIds.put(R.id.viewfinder_view, 6);
    }

    // views
    @NonNull
    public final TextView backBtn;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final SurfaceView previewView;
    @NonNull
    public final LinearLayout qrcodeLayout;
    @NonNull
    public final TextView textviewTitle;
    @NonNull
    public final ViewfinderView viewfinderView;
    // variables
    @Nullable
    private CaptureViewModel mViewModel;

    public ActivityQrcodeCaptureLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable local fields this binding can watch; they are ids 0
        // and 1 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 2);
        // Fills a 7-slot array, one slot per view in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.backBtn = (TextView) bindings[4];
        // Views found through a binding tag have that tag cleared once mapped; previewView and
        // viewfinderView were found by id and are left alone.
        this.backBtn.setTag(null);
        this.buttonBack = (ImageView) bindings[1];
        this.buttonBack.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previewView = (SurfaceView) bindings[5];
        this.qrcodeLayout = (LinearLayout) bindings[3];
        this.qrcodeLayout.setTag(null);
        this.textviewTitle = (TextView) bindings[2];
        this.textviewTitle.setTag(null);
        this.viewfinderView = (ViewfinderView) bindings[6];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 is in every mask tested in executeBindings, so the
                // next pass rebinds all three bound expressions.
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
        // Id 1 is the view-model variable, the same id passed to notifyPropertyChanged in
        // setViewModel; any other id is reported as not handled.
        if (1 == variableId) {
            setViewModel((CaptureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CaptureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the click, visibility and title masks, because a new model changes all
            // three sources.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public CaptureViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the updateRegistration calls in executeBindings: 0 for
        // isShowSkipLayout, 1 for title.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowSkipLayout((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSkipLayout(ObservableBoolean ViewModelIsShowSkipLayout, int fieldId) {
        // Field id 0 means the whole observable changed, which is what these value holders report;
        // other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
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
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives during this
            // pass sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsShowSkipLayoutGet = false;
        int viewModelIsShowSkipLayoutViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelIsShowSkipLayout = null;
        CaptureViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        String viewModelTitleGet = null;
        android.databinding.ObservableField<String> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8; for example, a title-only change (0x2) skips this block and
            // leaves the visibility as it was.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isShowSkipLayout
                        viewModelIsShowSkipLayout = viewModel.isShowSkipLayout;
                    }
                    // Called even when the observable is null, so a listener on the previous
                    // model's observable is dropped.
                    updateRegistration(0, viewModelIsShowSkipLayout);


                    if (viewModelIsShowSkipLayout != null) {
                        // read ViewModel.isShowSkipLayout.get()
                        viewModelIsShowSkipLayoutGet = viewModelIsShowSkipLayout.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    // A null model or null observable leaves the flag false, so the layout becomes
                    // GONE.
                    if(viewModelIsShowSkipLayoutGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ViewModel.isShowSkipLayout.get() ? View.VISIBLE : View.GONE
                    viewModelIsShowSkipLayoutViewVISIBLEViewGONE = ((viewModelIsShowSkipLayoutGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc is only 0x4 and 0x8: the listener is a plain field and is not observed, so it is
            // reread only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read ViewModel.onClickListener
                        viewModelOnClickListener = viewModel.onClickListener;
                    }
            }
            // 0xe is 0x2, 0x4 and 0x8; the title observable is registered as local field 1 so that
            // its changes come back through onFieldChange.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read ViewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read ViewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With a null model both back controls get a null listener, which removes any earlier
            // click handler.
            this.backBtn.setOnClickListener(viewModelOnClickListener);
            this.buttonBack.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.qrcodeLayout.setVisibility(viewModelIsShowSkipLayoutViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null title leaves viewModelTitleGet null, and that null is passed to the adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textviewTitle, viewModelTitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityQrcodeCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityQrcodeCaptureLayoutBinding) DataBindingUtil.inflate(inflater, com.caltatro.abpassistant.R.layout.activity_qrcode_capture_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeCaptureLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(com.caltatro.abpassistant.R.layout.activity_qrcode_capture_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityQrcodeCaptureLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityQrcodeCaptureLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding tags the root of an inflated binding layout with this string; any other
        // view is refused with a RuntimeException.
        if (!"layout/activity_qrcode_capture_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeCaptureLayoutBinding(bindingComponent, view);
    }
}
