/*
 * Kinds of dialogs: the mode picks colours and icon tint, the level orders dialogs for dismissUpTo
 * (a higher level outranks a lower one), and the alignment places the message text.
 */
package com.sc.ui_components.dialog

enum class DialogMode { Default, Info, Success, Warning, Error, CustomLink }

enum class DialogLevel(val level: Int) { LOW(0), MEDIUM(1), HIGH(2) }

enum class MessageAlignment { Left, Center, Right }
