/*
 * The click-to-call tokens that ClickToCallTokenSource returns. No caller reads a field of it yet,
 * so none is declared.
 */
package com.sc.core_model.entities

class ClickToCallTokensEntity
