/*
 * Declares MeetSession2, a public class with no fields or methods.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.binderSettings;

public class MeetSession2 {
}
