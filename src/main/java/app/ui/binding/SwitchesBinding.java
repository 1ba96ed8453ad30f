/*
 * Inflates the fragment_settings layout and keeps its root plus five SwitchMaterial toggles.
 * inflate resolves each child by id through Views.require in constructor order: res, switch1 to
 * switch5, then error. The res frame and error text are passed through but not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

import silver.mods.houses.R;

@SuppressWarnings ("unused")
public final class SwitchesBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchMaterial switch1;

    @NonNull
    public final SwitchMaterial switch2;
    
    @NonNull
    public final SwitchMaterial switch3;
    
    @NonNull
    public final SwitchMaterial switch4;
    
    @NonNull
    public final SwitchMaterial switch5;
    
    // Argument order must match inflate: the frame comes second and the error text last. Each
    // switchN is the view whose id is R.id.switchN.
    public SwitchesBinding (@NonNull ConstraintLayout root, @NonNull FrameLayout res, 
	@NonNull SwitchMaterial switch1, @NonNull SwitchMaterial switch2, @NonNull SwitchMaterial switch3, @NonNull SwitchMaterial switch4, 
	@NonNull SwitchMaterial switch5, @NonNull TextView error)
    {
	
	this.root = root;

	this.switch1 = switch1;
	this.switch2 = switch2;
	this.switch3 = switch3;
	this.switch4 = switch4;
	this.switch5 = switch5;
	
    }

    @NonNull
    public static SwitchesBinding inflate (@NonNull LayoutInflater inflater)
    {
	View view = inflater.inflate (R.layout.fragment_settings, null, false);
	return new SwitchesBinding ((ConstraintLayout) view, Views.require (view, R.id.res), Views.require (view, R.id.switch1),
	    Views.require (view, R.id.switch2), Views.require (view, R.id.switch3), Views.require (view, R.id.switch4),
	    Views.require (view, R.id.switch5), Views.require (view, R.id.error));
    }
}
