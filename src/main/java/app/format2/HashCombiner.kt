package app.format2

/**
 * One step of the generated fragments' hashCode(): folds a nullable value's hash (0 for null) into
 * the running result and multiplies by the given factor (31).
 */
object HashCombiner {
    fun combine(value: Any?, result: Int, factor: Int): Int = (result + (value?.hashCode() ?: 0)) * factor
}
