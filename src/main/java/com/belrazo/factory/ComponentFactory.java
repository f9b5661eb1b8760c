/*
 * Abstract contract for building table content per index path: subclasses create cell and section
 * models, decorate a header view with a section model, resolve a cell's value, and report or map
 * an integer type.
 */
package com.belrazo.factory;

import android.content.Context;

import com.belrazo.tablemodel.CellModel;
import com.belrazo.tablemodel.IndexPath;
import com.belrazo.tablemodel.SectionModel;
import com.belrazo.tableview.TableHeaderView;

public abstract class ComponentFactory<V> {
    public abstract CellModel createComponent(Context context, IndexPath indexPath);
    public abstract SectionModel createConfig(Context context, IndexPath indexPath);
    public abstract TableHeaderView decorateComponent(Context context, IndexPath indexPath, SectionModel model, TableHeaderView headerView);
    public abstract V resolveValue(Context context, IndexPath indexPath, CellModel model, V value);
    public abstract int getType();
    public abstract int mapType(int type);
}
