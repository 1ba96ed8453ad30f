package com.alnefen.pokebroard.common

import java.util.regex.Pattern

object ModParser {
    /**
     * An image URL in a mod's HTML. Group 1 starts where the URL does, which may be without its
     * scheme ("www.…"); the match ends with the image's extension.
     */
    val urlPattern: Pattern = Pattern.compile(
        "((?:https?://|www\\.)[^\\s\"'<>]+?\\.(?:png|jpe?g|gif|webp))", Pattern.CASE_INSENSITIVE)
}
