/*
 * The layouts ProtonInputImpl draws: the rounded field (Default), the outlined mobile-number row
 * with a prefix (Mobile) and the field with a drawn underline (Underlined).
 */
package com.sc.ui.proton.input

enum class ProtonInputStyle {
    Default,
    Mobile,
    Underlined
}
