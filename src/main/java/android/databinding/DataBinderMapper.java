/*
 * Maps layout resource ids and view tag strings to the generated binding classes for the app's
 * layouts, and maps binding-resource ids back to property names. getDataBinder picks a binding
 * class by layout id and calls its bind method with the view and component. getLayoutId turns a
 * root view tag of the form "layout/<name>_0" into the matching layout id, so a caller can read a
 * tag with getLayoutId and pass the resulting id to getDataBinder. convertBrIdToString indexes a
 * fixed name table held in a nested class. No instance state is kept, so calls may come in any
 * order.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 19;
  
  public DataBinderMapper() {
  }

  /**
   * Dispatches on the layout id and returns the result of that layout's generated bind call, which
   * attaches a binding to the already inflated view; any id not listed falls through to the null
   * return below.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Stays null on every path that reaches the end, since each matched case returns directly.
    ViewDataBinding binding = null;
    switch(layoutId) {
        case com.caltatro.abpassistant.R.layout.activity_custody_details:
          return com.caltatro.abpassistant.monitoring.databinding.ActivityCustodyDetailsBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_forget_password:
          return com.caltatro.abpassistant.account.databinding.ActivityForgetPasswordBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_login:
          return com.caltatro.abpassistant.account.databinding.ActivityLoginBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_main:
          return com.caltatro.abpassistant.databinding.ActivityMainBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_new_password:
          return com.caltatro.abpassistant.account.databinding.ActivityNewPasswordBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_privacy_policy:
          return com.caltatro.abpassistant.me.databinding.ActivityPrivacyPolicyBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_qrcode_capture_layout:
          return com.caltatro.abpassistant.wearingmachine.databinding.ActivityQrcodeCaptureLayoutBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_search:
          return com.caltatro.abpassistant.monitoring.databinding.ActivitySearchBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_tcp_and_clause:
          return com.caltatro.abpassistant.me.databinding.ActivityTcpAndClauseBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_update:
          return com.caltatro.abpassistant.databinding.ActivityUpdateBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_user_tcp:
          return com.caltatro.abpassistant.me.databinding.ActivityUserTcpBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.activity_welcome:
          return com.caltatro.abpassistant.databinding.ActivityWelcomeBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.dialog_details:
          return com.caltatro.abpassistant.monitoring.databinding.DialogDetailsBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.fragment_custody:
          return com.caltatro.abpassistant.monitoring.databinding.FragmentCustodyBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.fragment_me:
          return com.caltatro.abpassistant.me.databinding.FragmentMeBinding.bind(view, bindingComponent);
        case com.caltatro.abpassistant.R.layout.root_layout:
          return com.caltatro.abpassistant.wearingmachine.databinding.RootLayoutBinding.bind(view, bindingComponent);
    }
    return binding;
  }

  /**
   * Returns null for any arguments, so no layout here gets a binding built from an array of root
   * views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns 0 for a null tag or for any tag that matches none of the known layouts; a caller can
   * treat 0 as "no mapping", since Android never assigns 0 as a resource id.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash is computed once to jump to a single case, and each case then compares the full
    // string. Two different strings can share a hash code, so the hash alone cannot prove a match.
    final int code = tag.hashCode();
    switch(code) {
        // For example, "layout/activity_privacy_policy_0" lands here, passes equals and returns
        // activity_privacy_policy. Another string with the same hash fails equals, breaks out, and
        // ends at the 0 return.
        case -1918828603: {
          if(tag.equals("layout/activity_privacy_policy_0")) {
                return com.caltatro.abpassistant.R.layout.activity_privacy_policy;
          }
          break;
        }
        case -1676998221: {
          if(tag.equals("layout/fragment_me_0")) {
                return com.caltatro.abpassistant.R.layout.fragment_me;
          }
          break;
        }
        case -1326586154: {
          if(tag.equals("layout/activity_new_password_0")) {
                return com.caltatro.abpassistant.R.layout.activity_new_password;
          }
          break;
        }
        case -237232145: {
          if(tag.equals("layout/activity_login_0")) {
                return com.caltatro.abpassistant.R.layout.activity_login;
          }
          break;
        }
        case -202481935: {
          if(tag.equals("layout/activity_tcp_and_clause_0")) {
                return com.caltatro.abpassistant.R.layout.activity_tcp_and_clause;
          }
          break;
        }
        case 101625572: {
          if(tag.equals("layout/activity_search_0")) {
                return com.caltatro.abpassistant.R.layout.activity_search;
          }
          break;
        }
        case 262023512: {
          if(tag.equals("layout/fragment_custody_0")) {
                return com.caltatro.abpassistant.R.layout.fragment_custody;
          }
          break;
        }
        case 414498291: {
          if(tag.equals("layout/activity_forget_password_0")) {
                return com.caltatro.abpassistant.R.layout.activity_forget_password;
          }
          break;
        }
        case 423753077: {
          if(tag.equals("layout/activity_main_0")) {
                return com.caltatro.abpassistant.R.layout.activity_main;
          }
          break;
        }
        case 471856538: {
          if(tag.equals("layout/activity_custody_details_0")) {
                return com.caltatro.abpassistant.R.layout.activity_custody_details;
          }
          break;
        }
        case 535576005: {
          if(tag.equals("layout/activity_update_0")) {
                return com.caltatro.abpassistant.R.layout.activity_update;
          }
          break;
        }
        case 624145281: {
          if(tag.equals("layout/dialog_details_0")) {
                return com.caltatro.abpassistant.R.layout.dialog_details;
          }
          break;
        }
        case 969949288: {
          if(tag.equals("layout/activity_welcome_0")) {
                return com.caltatro.abpassistant.R.layout.activity_welcome;
          }
          break;
        }
        case 1417519347: {
          if(tag.equals("layout/root_layout_0")) {
                return com.caltatro.abpassistant.R.layout.root_layout;
          }
          break;
        }
        case 1436228314: {
          if(tag.equals("layout/activity_qrcode_capture_layout_0")) {
                return com.caltatro.abpassistant.R.layout.activity_qrcode_capture_layout;
          }
          break;
        }
        case 1523364521: {
          if(tag.equals("layout/activity_user_tcp_0")) {
                return com.caltatro.abpassistant.R.layout.activity_user_tcp;
          }
          break;
        }
    }
    // Reached for a tag whose hash matches no case, or one that collided with a case but failed
    // the string comparison.
    return 0;
  }

  /**
   * Bounds-checks the id against the name table: 0 gives "_all", 1 gives "viewModel", and -1 or 2
   * give null instead of throwing ArrayIndexOutOfBoundsException.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeps the table in a nested class, so the array is created when convertBrIdToString first
   * reads sKeys rather than when DataBinderMapper loads. Each array index is the binding-resource
   * id of the name stored there.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[] {
      "_all",
      "viewModel"};
  }
}
