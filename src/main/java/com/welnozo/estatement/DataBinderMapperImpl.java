/*
 * Data-binding mapper for a module with no layouts of its own: b returns null for every id, and
 * a() hands lookups on to three other mappers, including the com.sc.ui_components one.
 */
package com.welnozo.estatement;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Created empty and never filled, so get returns 0 for every id and b always returns at the
   * first check.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);
  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int internalId) {
    // This module registers no layouts, so only the tag check can apply
    final int mappedId = layoutIds.get(internalId);
    if (mappedId <= 0) {
      return null;
    }
    final Object tagObj = view.getTag();
    if(tagObj == null) {
      throw new RuntimeException("view must have a tag");
    }
    // This line is only reached once a layout has been registered above, and even then it returns
    // null.
    return null;
  }

  
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sc.core_navigation.DataBinderMapperImpl());
    result.add(new com.sc.ui_components.DataBinderMapperImpl());
    return result;
  }
}
