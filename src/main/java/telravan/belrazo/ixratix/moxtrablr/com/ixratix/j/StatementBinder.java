/*
 * Compiles one SQL statement and binds values to its ? placeholders from left to right, so callers
 * must call the bind methods in placeholder order. For bulk inserts the pattern is: bind all
 * columns, executeInsert, reset, and repeat. Call close once at the end to release the compiled
 * statement.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.j;

import java.io.Closeable;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteProgram;
import net.sqlcipher.database.SQLiteStatement;

/**
 * Helper class to bind values to a compiled statement in order.
 */
public class StatementBinder implements Closeable  {

    public SQLiteStatement statement;

    /**
     * Placeholders are numbered from 1. Each bind uses the current position and then moves to the
     * next, so binding three values fills 1, 2 and 3.
     */
    public int position = 1;

    public StatementBinder(SQLiteDatabase database , String sql) {
        statement = database.compileStatement(sql);
    }

    public void bindNull(){
        statement.bindNull(position++);
    }

    public void reset(){
        statement.clearBindings();
        position = 1;
    }

    public void executeInsert() {
        statement.executeInsert();
    }

    @Override
    public void close() {

        SQLiteProgram program = statement;
        if(program != null) {
            program.close();
            // Clearing the field makes a second close do nothing.
            statement = null;
        }

    }

    public void bindString(String value){
        if(value == null)
            bindNull();
        else
            statement.bindString(position++,value);
    }

    public void bindLong(int value) {
        statement.bindLong(position++, value);
    }

    public void bindLong(long value) {
        statement.bindLong(position++, value);
    }

    public void bindBoolean(Boolean b){
        if(b== null) {
            bindNull();
        }else {
            statement.bindLong(position++, b ? 1L : 0L);
        }
    }



}
