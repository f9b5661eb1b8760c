/*
 * The cache store that SessionExpiredService creates with its managers. Declared nowhere in the
 * tree; its one caller creates it and calls none of its members, so it has none.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.store;

public class CacheStore {
}
