package telravan.belrazo.ixratix.moxtrablr.com.ixratix.database;

/**
 * NoOpDao class which must be the subclass of base dao 
 * when the should provide only context,utility objects to its subclass but binding 
 * no any functionality.
 *
 */
public class NoOpDao extends BaseDao {

}
