/*
 * Maps a layout id to a data-binding object for this module, which recognises one layout and
 * passes other lookups to the mappers listed by a(). For unregistered ids b returns null.
 * Otherwise it requires the view to carry a tag and builds a ControlsBindingImpl only when that
 * tag equals one fixed string.
 */
package com.sc.ui_components;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import crypto.StringLookup;

import java.util.ArrayList;
import java.util.List;

import ui.binding.ControlsBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Stored values must be positive, because b treats anything at or below zero as unregistered.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);
  static {
    layoutIds.put(R.layout.fragment_bottom_sheet_error, 1);
  }
  @Override
  public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int internalId) {
    // Layouts that are not registered above map to 0
    final int mappedId = layoutIds.get(internalId);
    if (mappedId <= 0) {
      return null;
    }
    final Object tagObj = view.getTag();
    if(tagObj == null) {
      throw new RuntimeException(StringLookup.lookup(27520));
    }
    switch(mappedId) {
          case (1) : {
            if (StringLookup.lookup(27518).equals(tagObj)) {
              return new ControlsBindingImpl(component, view);
            }
            // A registered layout with any other tag throws, with the tag in the message, instead
            // of returning null.
            throw new IllegalArgumentException(StringLookup.lookup(27519) + tagObj);
          }
    }
    return null;
  }

  
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
