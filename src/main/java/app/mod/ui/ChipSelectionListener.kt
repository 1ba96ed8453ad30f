/*
 * Copies each ChipGroup checked id into a shared IntRef, so other holders of that ref read the
 * latest choice.
 */
package app.mod.ui

import com.google.android.material.chip.ChipGroup
import kotlin.jvm.internal.Ref

class ChipSelectionListener(private val selection: Ref.IntRef) : ChipGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        selection.element = checkedId
    }
}
