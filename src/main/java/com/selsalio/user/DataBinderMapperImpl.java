/*
 * Resolves data binding objects for this module's 25 layouts and translates between layout tags,
 * layout resource ids and binding variable names. getDataBinder turns a layout resource id into a
 * local index from 1 to 25 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view
 * carries the expected tag string and constructs that layout's binding class. getLayoutId runs the
 * other way, from tag string to resource id through InnerLayoutIdLookup, and convertBrIdToString
 * answers from InnerBrLookup. Every lookup reads static tables filled once in static initializers,
 * so the index constants, the switch cases and both tables must name the same layouts.
 */
package com.selsalio.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selsalio.user.databinding.ActivityCaptchaBindingImpl;
import com.selsalio.user.databinding.ActivityHomeBindingImpl;
import com.selsalio.user.databinding.ActivityLoginUVerifyBindingImpl;
import com.selsalio.user.databinding.ActivityLoginUmBindingImpl;
import com.selsalio.user.databinding.ActivityOrderDetailBindingImpl;
import com.selsalio.user.databinding.ActivityServiceDetailBindingImpl;
import com.selsalio.user.databinding.ActivitySplashWebBindingImpl;
import com.selsalio.user.databinding.ActivityTechHomeBindingImpl;
import com.selsalio.user.databinding.ActivityWebBindingImpl;
import com.selsalio.user.databinding.ActivityWebThirdBindingImpl;
import com.selsalio.user.databinding.DialogOpenPermissionBindingImpl;
import com.selsalio.user.databinding.FragmentHomeBindingImpl;
import com.selsalio.user.databinding.FragmentMineBindingImpl;
import com.selsalio.user.databinding.FragmentOrderBindingImpl;
import com.selsalio.user.databinding.FragmentTechBindingImpl;
import com.selsalio.user.databinding.ItemOrderBindingImpl;
import com.selsalio.user.databinding.ItemProductBindingImpl;
import com.selsalio.user.databinding.ItemTechBindingImpl;
import com.selsalio.user.databinding.ItemTechIndexBindingImpl;
import com.selsalio.user.databinding.ItemTimeBindingImpl;
import com.selsalio.user.databinding.LayoutHomeNavigatorBindingImpl;
import com.selsalio.user.databinding.PopCallBindingImpl;
import com.selsalio.user.databinding.PopPaiBindingImpl;
import com.selsalio.user.databinding.PopShaiBindingImpl;
import com.selsalio.user.databinding.PopTimeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold. getDataBinder relies on that and treats 0 as a layout this mapper does not know. Each
   * constant must stay unique and match exactly one case in the switch.
   */
  private static final int LAYOUT_ACTIVITYCAPTCHA = 1;

  private static final int LAYOUT_ACTIVITYHOME = 2;

  private static final int LAYOUT_ACTIVITYLOGINUVERIFY = 3;

  private static final int LAYOUT_ACTIVITYLOGINUM = 4;

  private static final int LAYOUT_ACTIVITYORDERDETAIL = 5;

  private static final int LAYOUT_ACTIVITYSERVICEDETAIL = 6;

  private static final int LAYOUT_ACTIVITYSPLASHWEB = 7;

  private static final int LAYOUT_ACTIVITYTECHHOME = 8;

  private static final int LAYOUT_ACTIVITYWEB = 9;

  private static final int LAYOUT_ACTIVITYWEBTHIRD = 10;

  private static final int LAYOUT_DIALOGOPENPERMISSION = 11;

  private static final int LAYOUT_FRAGMENTHOME = 12;

  private static final int LAYOUT_FRAGMENTMINE = 13;

  private static final int LAYOUT_FRAGMENTORDER = 14;

  private static final int LAYOUT_FRAGMENTTECH = 15;

  private static final int LAYOUT_ITEMORDER = 16;

  private static final int LAYOUT_ITEMPRODUCT = 17;

  private static final int LAYOUT_ITEMTECH = 18;

  private static final int LAYOUT_ITEMTECHINDEX = 19;

  private static final int LAYOUT_ITEMTIME = 20;

  private static final int LAYOUT_LAYOUTHOMENAVIGATOR = 21;

  private static final int LAYOUT_POPCALL = 22;

  private static final int LAYOUT_POPPAI = 23;

  private static final int LAYOUT_POPSHAI = 24;

  /**
   * Highest index; it equals the number of layouts and the capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_POPTIME = 25;

  /**
   * Maps each R.layout resource id to its local index. Resource ids are arbitrary large integers,
   * so the switch branches on these compact indices instead.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Each put pairs one layout resource with one local index; putting the same resource id twice
    // would keep only the later index. A layout missing here makes getDataBinder return null for
    // it even though a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_captcha, LAYOUT_ACTIVITYCAPTCHA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_u_verify, LAYOUT_ACTIVITYLOGINUVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_um, LAYOUT_ACTIVITYLOGINUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_detail, LAYOUT_ACTIVITYSERVICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_web, LAYOUT_ACTIVITYSPLASHWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tech_home, LAYOUT_ACTIVITYTECHHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_third, LAYOUT_ACTIVITYWEBTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_permission, LAYOUT_DIALOGOPENPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tech, LAYOUT_FRAGMENTTECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tech, LAYOUT_ITEMTECH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_tech_index, LAYOUT_ITEMTECHINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_time, LAYOUT_ITEMTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_navigator, LAYOUT_LAYOUTHOMENAVIGATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_call, LAYOUT_POPCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_pai, LAYOUT_POPPAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_shai, LAYOUT_POPSHAI);
    // Last of the 25 entries; a new layout needs a line here, a constant above and a matching
    // switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_time, LAYOUT_POPTIME);
  }

  /**
   * Builds the binding for a single-root layout. For example, layoutId R.layout.pop_time looks up
   * local index 25, the view's tag must equal "layout/pop_time_0", and the result is a new
   * PopTimeBindingImpl over that view and component. A layoutId not in the table returns null,
   * meaning this mapper does not handle it. A known layout whose view has a null or different tag
   * throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for a resource id absent from the table, which the check below turns into a null
    // result.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here, so views of unrelated
      // layouts never reach the null-tag exception.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is a case for every index from 1 to 25, and each case either returns or throws, so
      // no known layout falls through to the final return.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCAPTCHA: {
          // equals is called on the string literal, so a tag of any non-String type simply fails
          // the match and leads to the IllegalArgumentException rather than a ClassCastException.
          if ("layout/activity_captcha_0".equals(tag)) {
            return new ActivityCaptchaBindingImpl(component, view);
          }
          // Raised when the tag names another layout, for example a view tagged
          // "layout/pop_call_0" passed with R.layout.activity_captcha. The message embeds the
          // received tag through string concatenation, which uses its toString.
          throw new IllegalArgumentException("The tag for activity_captcha is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINUVERIFY: {
          if ("layout/activity_login_u_verify_0".equals(tag)) {
            return new ActivityLoginUVerifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_u_verify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINUM: {
          if ("layout/activity_login_um_0".equals(tag)) {
            return new ActivityLoginUmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_um is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERDETAIL: {
          if ("layout/activity_order_detail_0".equals(tag)) {
            return new ActivityOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSERVICEDETAIL: {
          if ("layout/activity_service_detail_0".equals(tag)) {
            return new ActivityServiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_service_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHWEB: {
          if ("layout/activity_splash_web_0".equals(tag)) {
            return new ActivitySplashWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTECHHOME: {
          if ("layout/activity_tech_home_0".equals(tag)) {
            return new ActivityTechHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tech_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBTHIRD: {
          if ("layout/activity_web_third_0".equals(tag)) {
            return new ActivityWebThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_third is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENPERMISSION: {
          if ("layout/dialog_open_permission_0".equals(tag)) {
            return new DialogOpenPermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDER: {
          if ("layout/fragment_order_0".equals(tag)) {
            return new FragmentOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTECH: {
          if ("layout/fragment_tech_0".equals(tag)) {
            return new FragmentTechBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tech is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCT: {
          if ("layout/item_product_0".equals(tag)) {
            return new ItemProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTECH: {
          if ("layout/item_tech_0".equals(tag)) {
            return new ItemTechBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tech is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTECHINDEX: {
          if ("layout/item_tech_index_0".equals(tag)) {
            return new ItemTechIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tech_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIME: {
          if ("layout/item_time_0".equals(tag)) {
            return new ItemTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_time is invalid. Received: " + tag);
        }
        // This layout's own name begins with layout_, so its expected tag starts with
        // "layout/layout_"; both parts are needed for the match.
        case  LAYOUT_LAYOUTHOMENAVIGATOR: {
          if ("layout/layout_home_navigator_0".equals(tag)) {
            return new LayoutHomeNavigatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_navigator is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCALL: {
          if ("layout/pop_call_0".equals(tag)) {
            return new PopCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_call is invalid. Received: " + tag);
        }
        case  LAYOUT_POPPAI: {
          if ("layout/pop_pai_0".equals(tag)) {
            return new PopPaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_pai is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSHAI: {
          if ("layout/pop_shai_0".equals(tag)) {
            return new PopShaiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_shai is invalid. Received: " + tag);
        }
        // Last case, index 25; its tag string must equal the key used for pop_time in
        // InnerLayoutIdLookup so getLayoutId and this method agree.
        case  LAYOUT_POPTIME: {
          if ("layout/pop_time_0".equals(tag)) {
            return new PopTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_time is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every case
    // inside the switch returns or throws.
    return null;
  }

  /**
   * Overload that receives several root views. The switch below has no cases, so after the checks
   * every call returns null, including for the 25 layouts known here. A null first-view tag on a
   * known layout still throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before views[0] is touched, so a null or empty array returns null rather than
    // throwing.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the rest of the array is not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource id. For example, "layout/item_time_0"
   * yields R.layout.item_time. A null tag returns 0 without touching the table, and a tag with no
   * entry, such as a misspelled one, also returns 0, so callers must treat 0 as not found.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its table is built on the first call that reaches
    // this line, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing, which would otherwise throw a NullPointerException for
    // an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable id to its name. The table holds a single id, 0, named "_all", and
   * SparseArray.get returns null for any other id, so every other input yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding three new mapper instances, one from each of three other packages,
   * on every call. The initial capacity of 3 matches that count.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors BR._all: id 0 maps to the name "_all". A constant added to BR without an entry here
   * makes convertBrIdToString return null for it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings the switch in getDataBinder compares against, and values are the
   * R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP maps. If a key here drifted from its switch case,
   * getLayoutId would return an id whose views then fail the tag check and throw.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 25 equals the number of tags put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/activity_captcha_0", com.selsalio.user.R.layout.activity_captcha);
      sKeys.put("layout/activity_home_0", com.selsalio.user.R.layout.activity_home);
      sKeys.put("layout/activity_login_u_verify_0", com.selsalio.user.R.layout.activity_login_u_verify);
      sKeys.put("layout/activity_login_um_0", com.selsalio.user.R.layout.activity_login_um);
      sKeys.put("layout/activity_order_detail_0", com.selsalio.user.R.layout.activity_order_detail);
      sKeys.put("layout/activity_service_detail_0", com.selsalio.user.R.layout.activity_service_detail);
      sKeys.put("layout/activity_splash_web_0", com.selsalio.user.R.layout.activity_splash_web);
      sKeys.put("layout/activity_tech_home_0", com.selsalio.user.R.layout.activity_tech_home);
      sKeys.put("layout/activity_web_0", com.selsalio.user.R.layout.activity_web);
      sKeys.put("layout/activity_web_third_0", com.selsalio.user.R.layout.activity_web_third);
      sKeys.put("layout/dialog_open_permission_0", com.selsalio.user.R.layout.dialog_open_permission);
      sKeys.put("layout/fragment_home_0", com.selsalio.user.R.layout.fragment_home);
      sKeys.put("layout/fragment_mine_0", com.selsalio.user.R.layout.fragment_mine);
      sKeys.put("layout/fragment_order_0", com.selsalio.user.R.layout.fragment_order);
      sKeys.put("layout/fragment_tech_0", com.selsalio.user.R.layout.fragment_tech);
      sKeys.put("layout/item_order_0", com.selsalio.user.R.layout.item_order);
      sKeys.put("layout/item_product_0", com.selsalio.user.R.layout.item_product);
      sKeys.put("layout/item_tech_0", com.selsalio.user.R.layout.item_tech);
      sKeys.put("layout/item_tech_index_0", com.selsalio.user.R.layout.item_tech_index);
      sKeys.put("layout/item_time_0", com.selsalio.user.R.layout.item_time);
      sKeys.put("layout/layout_home_navigator_0", com.selsalio.user.R.layout.layout_home_navigator);
      sKeys.put("layout/pop_call_0", com.selsalio.user.R.layout.pop_call);
      sKeys.put("layout/pop_pai_0", com.selsalio.user.R.layout.pop_pai);
      sKeys.put("layout/pop_shai_0", com.selsalio.user.R.layout.pop_shai);
      // Last of the 25 tags; each tag string is unique, so no put overwrites another.
      sKeys.put("layout/pop_time_0", com.selsalio.user.R.layout.pop_time);
    }
  }
}
