/*
 * Binds the privacy-policy layout. The constructor maps the inflated tree into three slots: the
 * root layout, the back button and the file reader view. It then marks the binding dirty so the
 * base class schedules one rebind. The layout declares no variables and watches no fields, so
 * executeBindings only clears the dirty bit, and setVariable and onFieldChange decline every id.
 * bind() builds a binding only for a root tagged with this layout.
 */
package com.caltatro.abpassistant.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.caltatro.abpassistant.me.R;

/**
 * Binding for activity_privacy_policy: no variable; the back button and the document reader are found by id.
 */
public class ActivityPrivacyPolicyBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_back, 1);
        // Ids map to array slots: button_back goes to slot 1 and privacy_reader_view to slot 2,
        // after the root in slot 0.
        sViewsWithIds.put(R.id.privacy_reader_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView buttonBack;
    @NonNull
    public final com.caltatro.abpassistant.common.widget.views.FileReaderView privacyReaderView;
    // General
    private long mDirtyFlags = -1;

    public ActivityPrivacyPolicyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 3 covers the root plus the two views found by id; the casts below depend on this
        // slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is only needed while mapping, so it is cleared here.
        this.mboundView0.setTag(null);
        this.buttonBack = (android.widget.ImageView) bindings[1];
        this.privacyReaderView = (com.caltatro.abpassistant.common.widget.views.FileReaderView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough here because nothing else can change; hasPendingBindings
                // reports it until executeBindings runs.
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
    public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root with a different or missing tag throws, because Java's equals returns false for
        // null.
        if (!"layout/activity_privacy_policy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPrivacyPolicyBinding(bindingComponent, view);
    }
}
