/*
 * The pledged-asset types the pledged-asset chart colours its slices by: each entry's value is the
 * asset type the server names and color its slice and legend colour (PledgedAssetsChartFragment reads
 * values(), value and color). Written from that caller, which gives no entry: no file of the tree
 * names the types or their colours, so none is listed, and a chart with assets stops on its
 * NoSuchElementException as the fragment says for an unknown type.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import app.theme.ThemeColor

enum class PledgedAssetDetailType(val value: String, val color: ThemeColor)
