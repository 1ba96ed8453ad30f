package com.alnefen.pokebroard.installer

import android.content.Context
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable

/**
 * One mod's download: its percent while it runs, the running transfer, and the saved file's name
 * in the app's Downloads folder once it is done (empty before).
 */
class ModInstaller(val context: Context) {
    val progress = MutableLiveData<Int>()
    var disposable: Disposable? = null
    var fileName = ""
}
