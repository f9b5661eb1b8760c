/*
 * The base of app.fragment's screens (ProfileFragment extends it): a plain AndroidX Fragment; the
 * screens build their own views.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
