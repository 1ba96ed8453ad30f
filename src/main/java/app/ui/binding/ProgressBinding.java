package app.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

@SuppressWarnings ("unused")
public final class ProgressBinding
{
    @NonNull
    public final ConstraintLayout root;
    
    @NonNull
    public final ProgressBar progressBar;
    
    // Of the views passed in, only root and progressBar are stored on fields.
    public ProgressBinding (@NonNull ConstraintLayout root, @NonNull CardView dim, @NonNull ImageView loading, @NonNull ProgressBar progressBar, @NonNull TextView error)
    {
	this.root = root;

	this.progressBar = progressBar;
    }
}
