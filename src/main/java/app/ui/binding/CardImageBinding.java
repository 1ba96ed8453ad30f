/*
 * Wraps a card view and its image child. bind casts the given view to CardView and fetches the
 * child with id image through Views.require, storing both in final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import silver.mods.houses.R;

@SuppressWarnings ("unused")
public final class CardImageBinding
{
    @NonNull
    public final CardView root;
    
    @NonNull
    public final ImageView image;
    
    public CardImageBinding (@NonNull CardView root, @NonNull ImageView image)
    {
	this.root = root;
	
	this.image = image;

    }

    @NonNull
    public static CardImageBinding bind (@NonNull View view)
    {
	return new CardImageBinding ((CardView) view, Views.require (view, R.id.image));
    }
}
