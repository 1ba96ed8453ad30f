package app.ui.binding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

@SuppressWarnings ("unused")
public final class CardImageBinding
{
    @NonNull
    public final CardView root;
    
    @NonNull
    public final ImageView image;
    
    // Both views are stored as given and never reassigned.
    public CardImageBinding (@NonNull CardView root, @NonNull ImageView image)
    {
	this.root = root;
	
	this.image = image;

    }
}
