/*
 * Binds the `activity_tcp_and_clause` layout to a `TcpAndClauseViewModel`. The constructor locates
 * seven views, and `executeBindings` copies the view model's `onClickListener` onto the back
 * button and both list rows. Pending changes live in `mDirtyFlags`, a bit set guarded by
 * synchronizing on the binding: `setViewModel` sets 0x1, `invalidateAll` sets 0x2, and
 * `executeBindings` takes and clears them before applying. No observable field is watched, so only
 * a new view model or an invalidate causes a rebind. The static inflate and bind methods build an
 * instance from an inflater or an existing root view.
 */
package com.caltatro.abpassistant.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.caltatro.abpassistant.me.BR;
import com.caltatro.abpassistant.me.R;
import com.caltatro.abpassistant.me.viewmodel.TcpAndClauseViewModel;

public class ActivityTcpAndClauseBinding extends ViewDataBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Views with an id but no binding expression, mapped to array slots 4 to 6.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view, 4);
    sViewsWithIds.put(R.id.top_layout, 5);
    sViewsWithIds.put(R.id.picture_title, 6);
  }
  
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.ImageView buttonBack;
  @NonNull
  public final android.widget.LinearLayout llPrivacyPolicy;
  @NonNull
  public final android.widget.LinearLayout llUserTcp;
  @NonNull
  public final android.widget.TextView pictureTitle;
  @NonNull
  public final android.widget.RelativeLayout topLayout;
  @NonNull
  public final android.view.View view;
  // variables
  @Nullable
  private TcpAndClauseViewModel mViewModel;

  public ActivityTcpAndClauseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // `mapBindings` walks the tree from `root` into a seven-slot array: slots 0 to 3 are the views
    // with expressions, and 4 to 6 come from `sViewsWithIds`.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.buttonBack = (android.widget.ImageView) bindings[1];
    // The lookup tags on views with expressions are cleared once each view has been found.
    this.buttonBack.setTag(null);
    this.llPrivacyPolicy = (android.widget.LinearLayout) bindings[3];
    this.llPrivacyPolicy.setTag(null);
    this.llUserTcp = (android.widget.LinearLayout) bindings[2];
    this.llUserTcp.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.pictureTitle = (android.widget.TextView) bindings[6];
    this.topLayout = (android.widget.RelativeLayout) bindings[5];
    this.view = (android.view.View) bindings[4];
    setRootTag(root);
    // Marks the binding dirty so the first pass runs even without a view model; in that case all
    // three listeners are set to null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, but 0x2 lies inside the 0x3 mask that `executeBindings`
        // tests, so a full pass follows.
        mDirtyFlags = 0x2L;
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
    // Any other id returns false so callers know this layout has no such variable; a value of the
    // wrong type for `viewModel` throws `ClassCastException`.
    if (BR.viewModel == variableId) {
      setViewModel((TcpAndClauseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable TcpAndClauseViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 lies in the 0x3 mask, so the next pass re-reads the listener from the new view
      // model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public TcpAndClauseViewModel getViewModel() {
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
        // Copying and zeroing in one locked step means a change arriving mid-pass sets fresh bits
        // for a later pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    View.OnClickListener viewModelOnClickListener = null;
    TcpAndClauseViewModel viewModel = mViewModel;
    // Both bits lead to the same work; a null view model leaves the listener null, which clears
    // click handling on all three views.
    if ((dirtyFlags & 0x3L) != 0) {
      if (viewModel != null) {
        // read viewModel.onClickListener
        viewModelOnClickListener = viewModel.onClickListener;
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // The same listener instance goes to all three views.
      this.buttonBack.setOnClickListener(viewModelOnClickListener);
      this.llPrivacyPolicy.setOnClickListener(viewModelOnClickListener);
      this.llUserTcp.setOnClickListener(viewModelOnClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
  @NonNull
  public static ActivityTcpAndClauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Uses the default `DataBindingComponent`, which may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTcpAndClauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityTcpAndClauseBinding)DataBindingUtil.<ActivityTcpAndClauseBinding>inflate(inflater, com.caltatro.abpassistant.R.layout.activity_tcp_and_clause, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTcpAndClauseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTcpAndClauseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated with no parent, so the root's layout params are not resolved against a container
    // before `bind` checks the tag.
    return bind(inflater.inflate(com.caltatro.abpassistant.R.layout.activity_tcp_and_clause, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityTcpAndClauseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTcpAndClauseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root carrying exactly this layout tag is accepted; any other tag, including null,
    // throws.
    if (!"layout/activity_tcp_and_clause_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityTcpAndClauseBinding(bindingComponent, view);
  }

}
