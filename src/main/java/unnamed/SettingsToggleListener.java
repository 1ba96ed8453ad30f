/*
 * Checked-state listener that records a toggle into a list of settings states and saves it: kind
 * picks the slot, 0 to 4, that receives the new checked value, then the whole list is passed to
 * SettingsFragment.saveSettings with the target fragment.
 */
package unnamed;

import android.widget.CompoundButton;

import com.alnefen.pokebroard.ui.SettingsFragment;

import java.util.List;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Object states;
    public final int kind;
    public final Object target;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // For example, kind 2 with the switch turned on sets slot 2 to true, leaves other slots as
        // they were, then saves.
        switch (this.kind) {
            case 0:
                ((List) this.states).set(0, isChecked);
                SettingsFragment.saveSettings((SettingsFragment) this.target, (List) this.states);
                return;
            case 1:
                ((List) this.states).set(1, isChecked);
                SettingsFragment.saveSettings((SettingsFragment) this.target, (List) this.states);
                return;
            case 2:
                ((List) this.states).set(2, isChecked);
                SettingsFragment.saveSettings((SettingsFragment) this.target, (List) this.states);
                return;
            case 3:
                ((List) this.states).set(3, isChecked);
                SettingsFragment.saveSettings((SettingsFragment) this.target, (List) this.states);
                return;
            case 4:
                ((List) this.states).set(4, isChecked);
                SettingsFragment.saveSettings((SettingsFragment) this.target, (List) this.states);
                return;
            default:
                throw null;
        }
    }

    /**
     * states must be a mutable List with at least kind + 1 elements, else set throws; kinds above
     * 4 throw NullPointerException.
     */
    public SettingsToggleListener(int kind, Object target, Object states) {
        this.kind = kind;
        this.target = target;
        this.states = states;
    }
}
