/*
 * Resolves eleven layouts to their binding classes. getDataBinder turns a layout resource id into
 * a local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one
 * string allowed for that layout and builds the matching binding. getLayoutId goes the other way,
 * from tag to resource id, using strings that match those checks, and convertBrIdToString names
 * the ids in BR. The static tables are filled once when each class loads and are only read
 * afterwards.
 */
package com.ralbelor.behalterinhalt;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbelor.behalterinhalt.databinding.FragmentGroupCreateBindingImpl;
import com.ralbelor.behalterinhalt.databinding.FragmentGroupSavedBindingImpl;
import com.ralbelor.behalterinhalt.databinding.FragmentMainPagerBindingImpl;
import com.ralbelor.behalterinhalt.databinding.FragmentMenuCalcsBindingImpl;
import com.ralbelor.behalterinhalt.databinding.FragmentSaveCalcBindingImpl;
import com.ralbelor.behalterinhalt.databinding.FragmentSavePreviewBindingImpl;
import com.ralbelor.behalterinhalt.databinding.FragmentSavedCalcsBindingImpl;
import com.ralbelor.behalterinhalt.databinding.FragmentSavedGroupsBindingImpl;
import com.ralbelor.behalterinhalt.databinding.GroupItemBindingImpl;
import com.ralbelor.behalterinhalt.databinding.ItemCalcBindingImpl;
import com.ralbelor.behalterinhalt.databinding.LayoutMainPurchaseInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 in
   * getDataBinder means the layout is not one of these eleven.
   */
  private static final int LAYOUT_FRAGMENTGROUPCREATE = 1;

  private static final int LAYOUT_FRAGMENTGROUPSAVED = 2;

  private static final int LAYOUT_FRAGMENTMAINPAGER = 3;

  private static final int LAYOUT_FRAGMENTMENUCALCS = 4;

  private static final int LAYOUT_FRAGMENTSAVECALC = 5;

  private static final int LAYOUT_FRAGMENTSAVEPREVIEW = 6;

  private static final int LAYOUT_FRAGMENTSAVEDCALCS = 7;

  private static final int LAYOUT_FRAGMENTSAVEDGROUPS = 8;

  private static final int LAYOUT_GROUPITEM = 9;

  private static final int LAYOUT_ITEMCALC = 10;

  private static final int LAYOUT_LAYOUTMAINPURCHASEINFO = 11;

  /**
   * Keyed by R.layout id, valued by the LAYOUT_ constants above; sized for the eleven entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_create, LAYOUT_FRAGMENTGROUPCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_saved, LAYOUT_FRAGMENTGROUPSAVED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_pager, LAYOUT_FRAGMENTMAINPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_menu_calcs, LAYOUT_FRAGMENTMENUCALCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_save_calc, LAYOUT_FRAGMENTSAVECALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_save_preview, LAYOUT_FRAGMENTSAVEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_calcs, LAYOUT_FRAGMENTSAVEDCALCS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_groups, LAYOUT_FRAGMENTSAVEDGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.group_item, LAYOUT_GROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calc, LAYOUT_ITEMCALC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_main_purchase_info, LAYOUT_LAYOUTMAINPURCHASEINFO);
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.group_item maps to 9, so the LAYOUT_GROUPITEM case runs; a layout id not
    // in the table gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here, before any case is chosen.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same one listed for that layout in
      // InnerLayoutIdLookup.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTGROUPCREATE: {
          // The tag must match exactly; a known layout with any other tag throws
          // IllegalArgumentException instead of returning null.
          if ("layout/fragment_group_create_0".equals(tag)) {
            return new FragmentGroupCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_create is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPSAVED: {
          if ("layout/fragment_group_saved_0".equals(tag)) {
            return new FragmentGroupSavedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_saved is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINPAGER: {
          if ("layout/fragment_main_pager_0".equals(tag)) {
            return new FragmentMainPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUCALCS: {
          if ("layout/fragment_menu_calcs_0".equals(tag)) {
            return new FragmentMenuCalcsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_calcs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVECALC: {
          if ("layout/fragment_save_calc_0".equals(tag)) {
            return new FragmentSaveCalcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_save_calc is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEPREVIEW: {
          if ("layout/fragment_save_preview_0".equals(tag)) {
            return new FragmentSavePreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_save_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDCALCS: {
          if ("layout/fragment_saved_calcs_0".equals(tag)) {
            return new FragmentSavedCalcsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_calcs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSAVEDGROUPS: {
          if ("layout/fragment_saved_groups_0".equals(tag)) {
            return new FragmentSavedGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_saved_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPITEM: {
          if ("layout/group_item_0".equals(tag)) {
            return new GroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALC: {
          if ("layout/item_calc_0".equals(tag)) {
            return new ItemCalcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calc is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAINPURCHASEINFO: {
          if ("layout/layout_main_purchase_info_0".equals(tag)) {
            return new LayoutMainPurchaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main_purchase_info is invalid. Received: " + tag);
        }
      }
    }
    // Null only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty views array returns null before the layout id is looked up.
    if(views == null || views.length == 0) {
      return null;
    }
    final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only views[0] is checked and a missing tag throws; otherwise this method
    // builds nothing and returns null for every layout.
    if(localizedLayoutId > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // HashMap.get yields null for an unknown tag; the check turns it into 0 rather than letting
    // unboxing throw NullPointerException.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id other than 0, 1 or 2.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters library's mapper is the single dependency listed.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Loaded on first access from convertBrIdToString, so its table is built only when a BR id is
   * first named.
   */
  private static class InnerBrLookup {
    /**
     * Keys equal the BR constants, so convertBrIdToString(1) returns "calc".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "calc");
      sKeys.put(2, "group");
    }
  }

  /**
   * Loaded only when getLayoutId first reads sKeys; a null tag returns before that read.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder accepts, so getLayoutId("layout/item_calc_0")
     * returns R.layout.item_calc, which getDataBinder maps to 10 and turns into an
     * ItemCalcBindingImpl for a view carrying that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/fragment_group_create_0", R.layout.fragment_group_create);
      sKeys.put("layout/fragment_group_saved_0", R.layout.fragment_group_saved);
      sKeys.put("layout/fragment_main_pager_0", R.layout.fragment_main_pager);
      sKeys.put("layout/fragment_menu_calcs_0", R.layout.fragment_menu_calcs);
      sKeys.put("layout/fragment_save_calc_0", R.layout.fragment_save_calc);
      sKeys.put("layout/fragment_save_preview_0", R.layout.fragment_save_preview);
      sKeys.put("layout/fragment_saved_calcs_0", R.layout.fragment_saved_calcs);
      sKeys.put("layout/fragment_saved_groups_0", R.layout.fragment_saved_groups);
      sKeys.put("layout/group_item_0", R.layout.group_item);
      sKeys.put("layout/item_calc_0", R.layout.item_calc);
      sKeys.put("layout/layout_main_purchase_info_0", R.layout.layout_main_purchase_info);
    }
  }
}
