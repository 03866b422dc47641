/*
 * Detects and ignores accents in two ways. The first checks a fixed set of Latin-1 char codes. The
 * second uses Unicode NFD decomposition and removes combining marks. Comparisons use either a
 * root-locale Collator at primary strength or equality against text with its marks removed.
 */
package com.quanevan.appplugin.lingshiappplugin.lslive.tytycommon.ui

import java.text.Collator
import java.text.Normalizer
import java.util.Locale

object AccentsUtil {
    /**
     * Spans 0xC0 to 0xFF but skips 0xD7 and 0xF7. Any char above 0xFF gives false in isAccent.
     */
    private val accentRange by lazy {
        (0xC0..0xD6) + (0xD8..0xDE) + (0xE0..0xF6) + (0xF8..0xFF)
    }

    private val collator: Collator =
        Collator.getInstance(Locale.ROOT).apply { strength = Collator.PRIMARY }

    fun isAccent(c: Char): Boolean {
        return accentRange.contains(c.code)
    }

    fun isAccentNFD(c: Char): Boolean {
        return hasAccentNFD(c.toString())
    }

    fun hasAccent(str: String?): Boolean {
        if (str == null) return false
        return str.any { isAccent(it) }
    }

    fun hasAccentNFD(str: String?): Boolean {
        if (str == null) return false
        // True when removing marks changes the string. For example, "é" decomposes to "e" plus a
        // combining acute, which strips to "e".
        return str != removeAccentsNFD(str)
    }

    fun compareIgnoreAccent(text: String?, source: String?, ignoreCase: Boolean = true): Boolean {
        return if (ignoreCase) {
            // Null inputs compare as empty. Primary strength already ignores accent differences,
            // and the lowercasing is applied first.
            collator.compare(
                text.orEmpty().lowercase(Locale.ROOT), source.orEmpty().lowercase(Locale.ROOT)
            ) == 0
        } else {
            collator.compare(text.orEmpty(), source.orEmpty()) == 0
        }
    }

    fun compareIgnoreAccentNFD(text: String?, source: String?, ignoreCase: Boolean = true): Boolean {
        return if (ignoreCase) {
            // Only source has its marks removed. So text "e" matches source "É", but text "é"
            // never matches source "e".
            text.orEmpty().lowercase(Locale.ROOT) == removeAccentsNFD(source.orEmpty().lowercase(Locale.ROOT))
        } else {
            text.orEmpty() == removeAccentsNFD(source.orEmpty())
        }
    }

    fun removeAccentsNFD(input: String?): String {
        if (input == null) return ""
        return Normalizer.normalize(input, Normalizer.Form.NFD)
            .replace("\\p{M}".toRegex(), "")
    }
}
