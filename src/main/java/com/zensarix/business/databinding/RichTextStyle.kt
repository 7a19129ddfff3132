/*
 * Enum of two text decoration styles: underline and strikethrough.
 */
package com.zensarix.business.databinding

enum class RichTextStyle {
    Underline,
    Strikethrough
}
