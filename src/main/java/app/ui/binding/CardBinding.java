package app.ui.binding;

import androidx.cardview.widget.CardView;

@SuppressWarnings ("unused")
public final class CardBinding
{
    public final CardView root;
    
    // Only root is stored; the other card views are taken but not kept.
    public CardBinding (CardView root, CardView frame, CardView image, CardView title, CardView text, CardView overlay)
    {
	this.root = root;
	
    }
}
