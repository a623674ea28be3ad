/*
 * Lets data binding build the binding of each of this module's five layouts. A layout resource id
 * is first turned into a small local number, and the root view's tag is checked against the
 * expected "layout/<name>_0" before the matching binding is made. getLayoutId answers the reverse
 * question, from a tag to a layout id. collectDependencies lists the mappers of the modules whose
 * layouts are bound elsewhere, and layouts not listed here give null or 0.
 */
package com.sina.lottery.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lottery.user.databinding.ActivityForgetPasswordBindingImpl;
import com.sina.lottery.user.databinding.ActivityQuickLoginBindingImpl;
import com.sina.lottery.user.databinding.IncludeLoginBindingImpl;
import com.sina.lottery.user.databinding.IncludeVerifyPhoneBindingImpl;
import com.sina.lottery.user.databinding.UserTitleBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get gives 0 for a missing key, which marks a
   * layout of another module.
   */
  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYQUICKLOGIN = 2;

  private static final int LAYOUT_INCLUDELOGIN = 3;

  private static final int LAYOUT_INCLUDEVERIFYPHONE = 4;

  private static final int LAYOUT_USERTITLEBAR = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_login, LAYOUT_ACTIVITYQUICKLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_login, LAYOUT_INCLUDELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_verify_phone, LAYOUT_INCLUDEVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_title_bar, LAYOUT_USERTITLEBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id outside INTERNAL_LAYOUT_ID_LOOKUP gives 0 and falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout in the lookup must carry a tag on its root view; an untagged view is an
      // error, not a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGETPASSWORD: {
          // The tag must be exactly this layout's name with the _0 suffix; any other tag throws
          // IllegalArgumentException naming the tag received.
          if ("layout/activity_forget_password_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUICKLOGIN: {
          if ("layout/activity_quick_login_0".equals(tag)) {
            return new ActivityQuickLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quick_login is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDELOGIN: {
          if ("layout/include_login_0".equals(tag)) {
            return new IncludeLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_login is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEVERIFYPHONE: {
          if ("layout/include_verify_phone_0".equals(tag)) {
            return new IncludeVerifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_verify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_USERTITLEBAR: {
          if ("layout/user_title_bar_0".equals(tag)) {
            return new UserTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_title_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The many-view form returns null for a missing or empty array and reads only the first view's
    // tag. No layout of this module has a case here, so a known layout still gets null once its
    // tag is present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, the same no-layout answer as an unmapped id. For example,
    // "layout/include_login_0" gives R.layout.include_login.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only 0 maps to "_all"; any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Bindings of layouts from these four modules are looked up through their own mappers.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.sina.lottery.base.DataBinderMapperImpl());
    result.add(new com.sina.lottery.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * This is the reverse of INTERNAL_LAYOUT_ID_LOOKUP, from root view tag to resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_forget_password_0", R.layout.activity_forget_password);
      sKeys.put("layout/activity_quick_login_0", R.layout.activity_quick_login);
      sKeys.put("layout/include_login_0", R.layout.include_login);
      sKeys.put("layout/include_verify_phone_0", R.layout.include_verify_phone);
      sKeys.put("layout/user_title_bar_0", R.layout.user_title_bar);
    }
  }
}
