/*
 * Written for the insurance cards section (no file declared it): one key/value field of a policy's
 * detail sheet. InsuranceDetailsScreen takes the section's field builder as one that returns
 * KeyValuePairEntity, so a card item is that entity under this name.
 */
package carditem

typealias CardItem = app.carousel.KeyValuePairEntity
