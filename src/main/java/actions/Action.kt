/*
 * Contract for a command carried out by calling perform, which takes and returns nothing.
 */
package actions

public interface Action {
    public fun perform()
}
