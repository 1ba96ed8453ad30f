/*
 * Wraps the download_files list, named after the JSON key it is read from.
 */
package com.alnefen.pokebroard.data

data class MetaBox(
        val download_files: List<DownloadFile>
)
