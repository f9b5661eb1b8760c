/*
 * Declares an empty implementation of m1.a_2 that adds no members.
 */
package com.sc.ui_components.dialog

class EmptyDialogCallback : m1.a_2
