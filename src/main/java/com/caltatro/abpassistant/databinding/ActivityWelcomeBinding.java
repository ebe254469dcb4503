/*
 * Binds the welcome layout. The constructor maps the inflated view tree into a two-slot array and
 * keeps the root layout and the logo image. It then sets one dirty bit, so the base class
 * schedules a rebind. The layout has no variables or observed fields, so executeBindings only
 * clears that bit, and setVariable and onFieldChange decline every id. bind() checks the root's
 * layout tag before building the binding.
 */
package com.caltatro.abpassistant.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.caltatro.abpassistant.R;

/**
 * Binding for activity_welcome: no variable; the logo is found by id.
 */
public class ActivityWelcomeBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The logo_image_view view lands in slot 1 of the bindings array; slot 0 is always the
        // root.
        sViewsWithIds.put(R.id.logo_image_view, 1);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.ImageView logoImageView;
    // General
    private long mDirtyFlags = -1;

    public ActivityWelcomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 2 sizes the array: index 0 for the root and index 1 for the logo taken from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that mapBindings read, once the views are mapped.
        this.mboundView0.setTag(null);
        this.logoImageView = (android.widget.ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only state this binding keeps: nonzero means a rebind is pending, and
                // executeBindings sets it back to zero.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this exact layout tag; any other tag, null included, throws
        // before a binding is built.
        if (!"layout/activity_welcome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWelcomeBinding(bindingComponent, view);
    }
}
