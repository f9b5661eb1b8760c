/*
 * Collects column values for DatabaseManager.insert and update one column at a time. Putting the
 * same column again replaces its earlier value, and a null boxed value is stored as SQL NULL.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.j;

import android.content.ContentValues;

/**
 * Helper class to build ContentValues.
 */
public class ValuesBuilder {

    public ContentValues values = new ContentValues();

    public void put(String columnName , Integer i){
        values.put(columnName ,i);
    }

    public void put(String columnName , Long l){
        values.put(columnName ,l);
    }

    public void put(String columnName , String s){
        values.put(columnName ,s);
    }

    public ContentValues getValues(){
        return values;
    }


}
