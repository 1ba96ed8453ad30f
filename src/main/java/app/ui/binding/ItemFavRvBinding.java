/*
 * Holds the views of one favourites card so an adapter can fill them without searching the tree
 * again. bind looks up each child by ID through Views.require, so a layout lacking one fails at
 * bind time with that ID's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import silver.mods.houses.R;

public final class ItemFavRvBinding
{
    @NonNull
    public final CardView root;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView rate;
    @NonNull
    public final ImageView btnFav;
    @NonNull
    public final TextView tags;

    public ItemFavRvBinding (@NonNull CardView root, @NonNull ImageView image, @NonNull TextView title, @NonNull TextView rate,
	@NonNull ImageView btnFav, @NonNull TextView tags)
    {
	this.root = root;
	this.image = image;
	this.title = title;
	this.rate = rate;
	this.btnFav = btnFav;
	this.tags = tags;
    }

    @NonNull
    public static ItemFavRvBinding bind (@NonNull View view)
    {
	// The root itself is the card; a root of another type fails this cast.
	return new ItemFavRvBinding ((CardView) view, Views.require (view, R.id.image), Views.require (view, R.id.title),
	    Views.require (view, R.id.rate), Views.require (view, R.id.btn_fav), Views.require (view, R.id.tags));
    }
}
