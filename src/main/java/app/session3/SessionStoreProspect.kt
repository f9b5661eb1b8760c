package app.session3

import com.sc.core_model.enum_.CustomerSegmentType

/**
 * Whether the signed-in user is a prospect (registered, with no banking segment yet); null while
 * the session knows no segment.
 */
fun SessionStore.isProspect(): Boolean? = customerSegmentType?.let { it == CustomerSegmentType.NULL }
