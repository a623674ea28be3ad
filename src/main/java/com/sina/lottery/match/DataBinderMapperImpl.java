/*
 * Resolves the match module's five data-binding layouts to their binding classes, and tags back to
 * layout ids. getDataBinder turns a layout resource id into a local code from 1 to 5 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one tag that layout
 * carries and builds the matching Impl. getLayoutId runs the other way, from tag to resource id,
 * through InnerLayoutIdLookup. Layouts of other modules are left to the four mappers that
 * collectDependencies returns.
 */
package com.sina.lottery.match;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sina.lottery.match.databinding.FootballMatchFragmentBindingImpl;
import com.sina.lottery.match.databinding.FragmentMatchInformationBindingImpl;
import com.sina.lottery.match.databinding.ItemIndexBindingImpl;
import com.sina.lottery.match.databinding.ItemTeamInformationBindingImpl;
import com.sina.lottery.match.databinding.ViewInformationTitleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for an id it does not hold, so 0
   * stands for a layout this module does not know.
   */
  private static final int LAYOUT_FOOTBALLMATCHFRAGMENT = 1;

  private static final int LAYOUT_FRAGMENTMATCHINFORMATION = 2;

  private static final int LAYOUT_ITEMINDEX = 3;

  private static final int LAYOUT_ITEMTEAMINFORMATION = 4;

  private static final int LAYOUT_VIEWINFORMATIONTITLE = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.football_match_fragment, LAYOUT_FOOTBALLMATCHFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_information, LAYOUT_FRAGMENTMATCHINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_index, LAYOUT_ITEMINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_team_information, LAYOUT_ITEMTEAMINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_information_title, LAYOUT_VIEWINFORMATIONTITLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.item_index gives code 3, the root tag must then equal
    // layout/item_index_0, and the result is a new ItemIndexBindingImpl; an unknown id skips
    // straight to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag cannot be matched, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FOOTBALLMATCHFRAGMENT: {
          if ("layout/football_match_fragment_0".equals(tag)) {
            return new FootballMatchFragmentBindingImpl(component, view);
          }
          // Any other non-null tag for this layout is rejected, and the message shows the tag
          // received.
          throw new IllegalArgumentException("The tag for football_match_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHINFORMATION: {
          if ("layout/fragment_match_information_0".equals(tag)) {
            return new FragmentMatchInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_match_information is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDEX: {
          if ("layout/item_index_0".equals(tag)) {
            return new ItemIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEAMINFORMATION: {
          if ("layout/item_team_information_0".equals(tag)) {
            return new ItemTeamInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_team_information is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINFORMATIONTITLE: {
          if ("layout/view_information_title_0".equals(tag)) {
            return new ViewInformationTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_information_title is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // No layout here has a case for several root views, so a known id whose first view is tagged
    // still ends in null.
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
    // A null tag yields 0, the same as a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 has a name, _all; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list of the same four mappers on every call.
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

  private static class InnerLayoutIdLookup {
    /**
     * Holds the same five tags that getDataBinder checks, each paired with its layout resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/football_match_fragment_0", R.layout.football_match_fragment);
      sKeys.put("layout/fragment_match_information_0", R.layout.fragment_match_information);
      sKeys.put("layout/item_index_0", R.layout.item_index);
      sKeys.put("layout/item_team_information_0", R.layout.item_team_information);
      sKeys.put("layout/view_information_title_0", R.layout.view_information_title);
    }
  }
}
