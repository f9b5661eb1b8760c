/*
 * Finds a cursor's column index, retrying with the name wrapped in backticks before failing with
 * an IllegalArgumentException that lists the columns the cursor reports.
 */
package app.database

import android.database.Cursor
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
object CursorColumns {
  /**
   * Returns the column index for the given [column] or throws an [IllegalArgumentException] if [column]
   * does not exist.
   *
   * Differently to [Cursor.getColumnIndexOrThrow], this function also tries the column name wrapped
   * in backticks.
   *
   * @return the column index.
   */
  @JvmStatic
  fun getColumnIndexOrThrow(c: Cursor, column: String): Int {
    var index = c.getColumnIndex(column)
    if (index < 0) {
      // Try with the name wrapped in backticks.
      index = c.getColumnIndex("`$column`")
      
      if (index < 0) index = -1
    }
    
    if (index >= 0) return index
    
    // Reading the names is guarded too, so a cursor whose columnNames throws still gives the same
    // exception, with "unknown" as the list.
    val availableNames = try {
      c.columnNames.joinToString()
    } catch (e: Exception) {
      "unknown"
    }
    
    throw IllegalArgumentException("column '$column' does not exist. Available columns: $availableNames")
  }
}
