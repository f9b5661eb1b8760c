/*
 * Matches request URL segments against route templates such as "/users/{id}" to look up a content
 * type. matchesPath walks the template's literal segments in order. Each literal must sit right
 * after the previous match, or two places after it when a {variable} lies between. One is counted
 * per literal or variable covered.
 */
package app.network.interceptors

import com.sc.core_model.entities.csl.CSLApiMapping
import okhttp3.HttpUrl

/**
 * Checks if this path and [pathSegments] are similar.
 *
 * Will also return true if [pathSegments] contains more elements than this path.
 */
fun String.matchesPath(pathSegments: List<String>): Boolean {
  // Drops the first character, the leading slash: "/users/{id}/cards" becomes users, {id}, cards.
  val apiSegments = substring(1).split("/")
  val apiSegmentsIterator = apiSegments.iterator()

  var segmentsMatchingCount = 0
  var previousSegmentIndex = -1

  var previousSegmentIsVariable = false

  while (apiSegmentsIterator.hasNext()) {
    val apiSegment = apiSegmentsIterator.next()

    if (apiSegment.startsWith("{")) {
      previousSegmentIsVariable = true
      continue
    }

    val segmentIndex = pathSegments.indexOf(apiSegment)

    if (segmentIndex < 0) {
      return false
    } else if (previousSegmentIsVariable && (previousSegmentIndex == -1 || previousSegmentIndex + 2 == segmentIndex)) {
      // previous was a variable and current is the next of the variable or the first segment
      segmentsMatchingCount += 2
    } else if (!previousSegmentIsVariable && (previousSegmentIndex == -1 || previousSegmentIndex + 1 == segmentIndex)) {
      segmentsMatchingCount++
    } else {
      return false
    }

    previousSegmentIndex = segmentIndex
    previousSegmentIsVariable = false
  }

  if (previousSegmentIsVariable) {
    previousSegmentIndex++
    segmentsMatchingCount++
  }

  // For ["users","42","cards"]: users at index 0 counts 1, and cards at 0+2 counts 2 more, so
  // index 2 is the last index and the count of 3 equals the 3 template segments.
  return previousSegmentIndex == pathSegments.size - 1 && segmentsMatchingCount == apiSegments.size
}

fun HttpUrl.findContentType(): String? {
  // Mappings are tried in declaration order; the first match wins, and null means none matched.
  for (api in CSLApiMapping.values()) {
    if (api.subLink.matchesPath(pathSegments)) {
      return api.contentType
    }
  }
  return null
}
