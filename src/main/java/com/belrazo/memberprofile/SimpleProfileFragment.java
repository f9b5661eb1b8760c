/*
 * Member profile screen that adds nothing to the base fragment's behaviour.
 */
package com.belrazo.memberprofile;

public class SimpleProfileFragment extends AbstractMemberProfileFragment {
}
