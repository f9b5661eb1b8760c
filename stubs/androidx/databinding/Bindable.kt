/*
 * Stand-in for androidx.databinding.Bindable (data binding is not served by any registry): marks a
 * binding's observable variable or getter.
 */
package androidx.databinding

@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class Bindable(val value: Array<String> = [])
