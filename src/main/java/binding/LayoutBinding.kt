/*
 * Marks a class generated for one layout's views, such as the check of the shimmer placeholder's
 * cards that the account card binding runs; it declares nothing of its own.
 */
package binding

interface LayoutBinding
