/*
 * Binds an inflated card. bind casts the given view to CardView as the root and looks up five
 * children by id through Views.require, each typed as CardView.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import silver.mods.houses.R;

@SuppressWarnings ("unused")
public final class CardBinding
{
    public final CardView root;
    
    // Only the root is stored; the five child cards are received but not kept.
    public CardBinding (CardView root, CardView frame, CardView image, CardView title, CardView text, CardView overlay)
    {
	this.root = root;
	
    }

    @NonNull
    public static CardBinding bind (@NonNull View view)
    {
	return new CardBinding ((CardView) view, Views.require (view, R.id.frame), Views.require (view, R.id.image),
	    Views.require (view, R.id.title), Views.require (view, R.id.text), Views.require (view, R.id.overlay));
    }
}
