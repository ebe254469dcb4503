/*
 * Binds a layout with a back button and a confirm text to a ValidationConfirmViewModel, whose one
 * click listener is set on both views. The layout has no observable fields, so only two dirty bits
 * are used: 0x1 when the view model is replaced and 0x2 for a full invalidation. setViewModel or
 * invalidateAll sets a bit and requests a rebind, and executeBindings takes and clears the bits,
 * then sets the listener again. The static inflate and bind helpers create the binding from the
 * layout resource or from a view already inflated from it.
 */
package com.caltatro.abpassistant.wearingmachine.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltatro.abpassistant.wearingmachine.R;
import com.caltatro.abpassistant.wearingmachine.viewmodel.ValidationConfirmViewModel;

public class RootLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // rootLayout has no binding expression, so mapBindings finds it by id and puts it in slot
        // 3, after the tagged views in slots 0 to 2.
        sViewsWithIds.put(R.id.root_layout, 3);
    }

    // views
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    public final TextView confirm;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final LinearLayout rootLayout;
    // variables
    @Nullable
    private ValidationConfirmViewModel mViewModel;

    public RootLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.buttonBack = (ImageView) bindings[1];
        // Tagged views have their binding tag cleared after mapping; rootLayout, found by id, is
        // not touched.
        this.buttonBack.setTag(null);
        this.confirm = (TextView) bindings[2];
        this.confirm.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootLayout = (LinearLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind, and the constructor's call replaces the all-ones
                // starting value with it.
                mDirtyFlags = 0x2L;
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
        // Only variable id 1, the view model, is accepted; the same id goes to
        // notifyPropertyChanged below.
        if (1 == variableId) {
            setViewModel((ValidationConfirmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ValidationConfirmViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is inside the 0x3 mask, so the next pass reads the new model's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public ValidationConfirmViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setViewModel that arrives during
            // the pass sets new bits for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ValidationConfirmViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The listener is a plain field read once per pass; replacing it inside an already
                // bound model does not reach the views until setViewModel or invalidateAll runs
                // again.
                if (viewModel != null) {
                    // read ViewModel.onClickListener
                    viewModelOnClickListener = viewModel.onClickListener;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both views share one listener, which has to tell the two apart itself; a null model
            // sets null on both and clears their clicks.
            this.buttonBack.setOnClickListener(viewModelOnClickListener);
            this.confirm.setOnClickListener(viewModelOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RootLayoutBinding) DataBindingUtil.inflate(inflater, com.caltatro.abpassistant.R.layout.root_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root tag is checked here too.
        return bind(inflater.inflate(com.caltatro.abpassistant.R.layout.root_layout, null, false), bindingComponent);
    }
    @NonNull
    public static RootLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RootLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Data binding tags the inflated layout root with this string; a view from any other
        // layout is refused with a RuntimeException.
        if (!"layout/root_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RootLayoutBinding(bindingComponent, view);
    }
}
