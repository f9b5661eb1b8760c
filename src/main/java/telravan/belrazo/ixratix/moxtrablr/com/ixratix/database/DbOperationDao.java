/*
 * Thin wrappers that forward a where-clause to DatabaseManager.delete and close this DAO's
 * DatabaseManager, turning any failure into a RuntimeException holding the original's message.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

public class DbOperationDao extends BaseDao {

	public void executeSql(String whereClause) {
		try {
			database.delete(whereClause, null, null);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	} // end

	public void closeDatabase() {
		try {
			database.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e.toString());
		}
	} // end
}
