/*
 * Parsed translation reply holding error or result text, each possibly null.
 */
package com.garronex.estra.model.lingvanex

import androidx.annotation.Keep

@Keep
data class LingvanexTranslation(
        val err: String? = null,
        val result: String? = null
)
