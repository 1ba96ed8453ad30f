/*
 * Binds five switches to a list of booleans held by an activity-scoped SettingsViewModel. Each
 * switch reads its entry once when the view is created. Each toggle writes the new value back into
 * the list and saves the whole list as JSON to the activity's private preferences.
 */
package com.alnefen.pokebroard.ui

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.SwitchesBinding
import app.model.SettingsViewModel
import com.google.gson.Gson

class SettingsFragment : Fragment() {

    private val binding by lazy {
        SwitchesBinding.inflate(layoutInflater)
    }
    private val viewModel: SettingsViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is the same list object the view model holds, so edits below reach later instances
        // of this fragment in the activity. It must have at least five entries.
        val data = viewModel.states
        binding.switch1.isChecked = data[0]
        binding.switch2.isChecked = data[1]
        binding.switch3.isChecked = data[2]
        binding.switch4.isChecked = data[3]
        binding.switch5.isChecked = data[4]

        // Listeners are attached only after the initial isChecked values are set, so restoring
        // state does not trigger a save.
        binding.switch1.setOnCheckedChangeListener { _, isChecked ->
            data[0] = isChecked
            saveSettings(this, data)
        }
        binding.switch2.setOnCheckedChangeListener { _, isChecked ->
            data[1] = isChecked
            saveSettings(this, data)
        }
        binding.switch3.setOnCheckedChangeListener { _, isChecked ->
            data[2] = isChecked
            saveSettings(this, data)
        }
        binding.switch4.setOnCheckedChangeListener { _, isChecked ->
            data[3] = isChecked
            saveSettings(this, data)
        }
        binding.switch5.setOnCheckedChangeListener { _, isChecked ->
            data[4] = isChecked
            saveSettings(this, data)
        }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun saveSettings(fragment: SettingsFragment, settings: List<Boolean>) {
            // Serializes the whole list. For example, switch three on alone gives
            // [false,false,true,false,false], stored under the key settings.
            val json = Gson().toJson(settings)
            fragment.requireActivity().getPreferences(MODE_PRIVATE)?.edit {
                putString(
                    "settings",
                    json
                )
            }
        }
    }
}
