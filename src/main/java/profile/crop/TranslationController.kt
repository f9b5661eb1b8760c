/*
 * Moves an image along one axis through drag steps, flings and edge snapping.
 */
package profile.crop

interface TranslationController {
    fun animateTo(velocity: Float)
    fun translateBy(delta: Float)
    fun snapToEdge()
    
    companion object
}
