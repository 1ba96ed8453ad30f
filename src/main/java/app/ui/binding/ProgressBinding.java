/*
 * Inflates the fragment_splash layout and exposes its ConstraintLayout root and ProgressBar. The
 * dim card, loading image and error text are looked up through Views.require and passed in but not
 * stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import silver.mods.houses.R;

@SuppressWarnings ("unused")
public final class ProgressBinding
{
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ProgressBar progressBar;
    
    public ProgressBinding (@NonNull ConstraintLayout root, @NonNull CardView dim, @NonNull ImageView loading, @NonNull ProgressBar progressBar, @NonNull TextView error)
    {
	this.root = root;

	this.progressBar = progressBar;
    }

    @NonNull
    public static ProgressBinding inflate (@NonNull LayoutInflater inflater)
    {
	// With a null parent and attachToRoot false, inflate returns the layout root itself, which
	// must be a ConstraintLayout for the cast to succeed.
	View view = inflater.inflate (R.layout.fragment_splash, null, false);
	return new ProgressBinding ((ConstraintLayout) view, Views.require (view, R.id.dim), Views.require (view, R.id.loading),
	    Views.require (view, R.id.progress_bar), Views.require (view, R.id.error));
    }
}
