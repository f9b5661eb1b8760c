/*
 * Accepts label and subLabel, but stores neither as a property.
 */
package app.localization

class LabelPair(
    label: String,
    subLabel: String
) {

}
