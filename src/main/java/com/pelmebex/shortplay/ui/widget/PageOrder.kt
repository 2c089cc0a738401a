/*
 * Seven page-state constants, with ordinals from 0 (LOADING) to 6 (SUGGEST).
 */
package com.pelmebex.shortplay.ui.widget

enum class PageOrder{
    LOADING,
    CONTENT,
    NONET,
    EMPTY,
    ERROR,
    DEFAULT,
    SUGGEST
}
