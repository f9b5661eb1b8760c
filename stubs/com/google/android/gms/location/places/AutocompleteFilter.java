/*
 * Stand-in for play-services-places' AutocompleteFilter (see Places): the picker passes none.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
