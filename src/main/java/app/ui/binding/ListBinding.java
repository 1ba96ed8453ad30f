/*
 * Inflates the fragment_fav layout and exposes its ConstraintLayout root and RecyclerView list.
 * The res frame and error text are also looked up through Views.require but are only passed to the
 * constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import silver.mods.houses.R;

@SuppressWarnings ("unused")
public final class ListBinding
{
    
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recycler;

    // Only root and recycler are kept as fields; both are fixed once set.
    public ListBinding (@NonNull ConstraintLayout root, @NonNull FrameLayout res, @NonNull RecyclerView recycler, @NonNull TextView error)
    {
	
	this.root = root;
	this.recycler = recycler;
    }

    @NonNull
    public static ListBinding inflate (@NonNull LayoutInflater inflater)
    {
	// With a null parent and attachToRoot false, inflate returns the layout's own root view, which
	// must be a ConstraintLayout for the cast to succeed.
	View view = inflater.inflate (R.layout.fragment_fav, null, false);
	return new ListBinding ((ConstraintLayout) view, Views.require (view, R.id.res), Views.require (view, R.id.recycler),
	    Views.require (view, R.id.error));
    }
}
