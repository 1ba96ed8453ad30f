package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;

@SuppressWarnings ("unused")
public final class SwitchesBinding
{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SwitchMaterial switchFirst;

    @NonNull
    public final SwitchMaterial switchSecond;
    
    @NonNull
    public final SwitchMaterial switchThird;
    
    @NonNull
    public final SwitchMaterial switchFourth;
    
    @NonNull
    public final SwitchMaterial switchFifth;
    
    // The five switches are stored in argument order, so callers must pass them first to fifth as
    // laid out.
    public SwitchesBinding (@NonNull ConstraintLayout root, @NonNull FrameLayout res, 
	@NonNull SwitchMaterial switchFirst, @NonNull SwitchMaterial switchSecond, @NonNull SwitchMaterial switchThird, @NonNull SwitchMaterial switchFourth, 
	@NonNull SwitchMaterial switchFifth, @NonNull TextView error)
    {
	
	// Only root and the switches are stored; res and error are taken but not kept.
	this.root = root;

	this.switchFirst = switchFirst;
	this.switchSecond = switchSecond;
	this.switchThird = switchThird;
	this.switchFourth = switchFourth;
	this.switchFifth = switchFifth;
	
    }
}
