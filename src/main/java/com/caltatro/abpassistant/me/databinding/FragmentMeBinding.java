/*
 * Binds the `fragment_me` layout to a `MeViewModel`. It fills four text views from the staff
 * entity in `viewModel.entity` and gives the view model's `onClickListener` to `llTcpClause` and
 * `outInButton`. Three dirty bits record what changed: 0x1 when the observed entity field fires,
 * 0x2 from `setViewModel`, and 0x4 from `invalidateAll`. `executeBindings` re-reads the entity and
 * sets the texts for any bit, but re-applies the listeners only for 0x2 or 0x4. The entity field
 * is watched through local observer slot 0, registered again on each pass so that watching follows
 * whichever field the current view model holds.
 */
package com.caltatro.abpassistant.me.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.caltatro.abpassistant.common.core.module.StaffRelatedUnitEntity;
import com.caltatro.abpassistant.common.utils.StringUtils;
import com.caltatro.abpassistant.me.BR;
import com.caltatro.abpassistant.me.viewmodel.MeViewModel;

public class FragmentMeBinding extends ViewDataBinding  {
  
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  private static final SparseIntArray sViewsWithIds;
  static {
    // With no id-only views, all seven slots are found through their binding tags.
    sViewsWithIds = null;
  }
  
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  public final android.widget.TextView departmentName;
  @NonNull
  public final android.widget.LinearLayout llTcpClause;
  @NonNull
  public final android.widget.TextView mobilePhone;
  @NonNull
  public final android.widget.TextView outInButton;
  @NonNull
  public final android.widget.TextView staffName;
  @NonNull
  public final android.widget.TextView unitName;
  // variables
  @Nullable
  private MeViewModel mViewModel;

  public FragmentMeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The last argument reserves one observer slot, used as slot 0 for `viewModel.entity`.
    super(bindingComponent, root, 1);
    // Slot 0 is the root and slots 1 to 6 are the bound text and layout views; each lookup tag is
    // cleared right after.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.departmentName = (android.widget.TextView) bindings[4];
    this.departmentName.setTag(null);
    this.llTcpClause = (android.widget.LinearLayout) bindings[5];
    this.llTcpClause.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mobilePhone = (android.widget.TextView) bindings[2];
    this.mobilePhone.setTag(null);
    this.outInButton = (android.widget.TextView) bindings[6];
    this.outInButton.setTag(null);
    this.staffName = (android.widget.TextView) bindings[1];
    this.staffName.setTag(null);
    this.unitName = (android.widget.TextView) bindings[3];
    this.unitName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the 0x7 and 0x6 masks, so the next pass refreshes texts and
        // listeners.
        mDirtyFlags = 0x4L;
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
    // Other ids return false; a non-`MeViewModel` value for this id throws `ClassCastException`.
    if (BR.viewModel == variableId) {
      setViewModel((MeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 triggers both refreshes, because a new view model may bring a different entity
      // field and a different listener.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Nullable
  public MeViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot; any other id returns false, so no rebind is requested.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEntity((ObservableField<StaffRelatedUnitEntity>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEntity(ObservableField<StaffRelatedUnitEntity> ViewModelEntity, int fieldId) {
    // `ObservableField.set` reports a whole-value change with `BR._all`, so replacing the entity
    // marks bit 0x1; other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelEntityGetMobilePhone = null;
    java.lang.String viewModelEntityGetStaffUnitName = null;
    android.view.View.OnClickListener viewModelOnClickListener = null;
    java.lang.String viewModelEntityMobilePhoneIsEmptyJavaLangStringViewModelEntityGetMobilePhone = null;
    StaffRelatedUnitEntity viewModelEntityGet = null;
    java.lang.String viewModelEntityGetDepartmentName = null;
    java.lang.String viewModelEntityStaffUnitNameIsEmptyJavaLangStringViewModelEntityGetStaffUnitName = null;
    java.lang.String viewModelEntityDepartmentNameIsEmptyJavaLangStringViewModelEntityGetDepartmentName = null;
    ObservableField<StaffRelatedUnitEntity> viewModelEntity = null;
    java.lang.String viewModelEntityGetStaffName = null;
    java.lang.String viewModelEntityStaffNameIsEmptyJavaLangStringViewModelEntityGetStaffName = null;

    MeViewModel viewModel = mViewModel;

    // Any bit requires the entity to be read again.
    if ((dirtyFlags & 0x7L) != 0) {



        // Example: `entity.set(...)` alone gives flags 0x1, and 0x1 & 0x6 is 0, so the listener is
        // neither read here nor re-applied below.
        if ((dirtyFlags & 0x6L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClickListener
                    viewModelOnClickListener = viewModel.onClickListener;
                }
        }


                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
        // Called even with null, which drops any earlier registration, so slot 0 follows the
        // current view model's entity field.
        updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }


                // A missing view model, field or entity leaves all four strings null; they still
                // pass through `StringUtils.isEmpty` below.
                if (viewModelEntityGet != null) {
                    // read viewModel.entity.get().mobilePhone
                    viewModelEntityGetMobilePhone = viewModelEntityGet.mobilePhone;
                    // read viewModel.entity.get().staffName
                    viewModelEntityGetStaffName = viewModelEntityGet.staffName;
                    // read viewModel.entity.get().staffUnitName
                    viewModelEntityGetStaffUnitName = viewModelEntityGet.staffUnitName;
                    // read viewModel.entity.get().departmentName
                    viewModelEntityGetDepartmentName = viewModelEntityGet.departmentName;
                }


                // read StringUtils.isEmpty(viewModel.entity.get().mobilePhone)
                viewModelEntityMobilePhoneIsEmptyJavaLangStringViewModelEntityGetMobilePhone = StringUtils.isEmpty(viewModelEntityGetMobilePhone);
                // read StringUtils.isEmpty(viewModel.entity.get().staffName)
                viewModelEntityStaffNameIsEmptyJavaLangStringViewModelEntityGetStaffName = StringUtils.isEmpty(viewModelEntityGetStaffName);
                // read StringUtils.isEmpty(viewModel.entity.get().staffUnitName)
                viewModelEntityStaffUnitNameIsEmptyJavaLangStringViewModelEntityGetStaffUnitName = StringUtils.isEmpty(viewModelEntityGetStaffUnitName);
                // read StringUtils.isEmpty(viewModel.entity.get().departmentName)
                viewModelEntityDepartmentNameIsEmptyJavaLangStringViewModelEntityGetDepartmentName = StringUtils.isEmpty(viewModelEntityGetDepartmentName);
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      // All four texts are refreshed together whenever any bit is set, even if only the listener
      // changed.
      TextViewBindingAdapter.setText(this.departmentName, viewModelEntityDepartmentNameIsEmptyJavaLangStringViewModelEntityGetDepartmentName);
      TextViewBindingAdapter.setText(this.mobilePhone, viewModelEntityMobilePhoneIsEmptyJavaLangStringViewModelEntityGetMobilePhone);
      TextViewBindingAdapter.setText(this.staffName, viewModelEntityStaffNameIsEmptyJavaLangStringViewModelEntityGetStaffName);
      TextViewBindingAdapter.setText(this.unitName, viewModelEntityStaffUnitNameIsEmptyJavaLangStringViewModelEntityGetStaffUnitName);
    }
    // Both views share one listener instance, and a null view model clears their click handling.
    if ((dirtyFlags & 0x6L) != 0) {

      this.llTcpClause.setOnClickListener(viewModelOnClickListener);
      this.outInButton.setOnClickListener(viewModelOnClickListener);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.entity
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentMeBinding)DataBindingUtil.<FragmentMeBinding>inflate(inflater, com.caltatro.abpassistant.R.layout.fragment_me, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflated without a parent; `bind` then checks that the root is this layout.
    return bind(inflater.inflate(com.caltatro.abpassistant.R.layout.fragment_me, null, false), bindingComponent);
  }
  @NonNull
  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentMeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // Only a root with exactly this layout tag is accepted; any other tag, including null, throws
    // a `RuntimeException`.
    if (!"layout/fragment_me_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentMeBinding(bindingComponent, view);
  }

}
