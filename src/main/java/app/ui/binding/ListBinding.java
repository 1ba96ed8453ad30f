package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings ("unused")
public final class ListBinding
{
    
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    // Only root and recyclerView are kept as fields; both are fixed once set.
    public ListBinding (@NonNull ConstraintLayout root, @NonNull FrameLayout res, @NonNull RecyclerView recyclerView, @NonNull TextView error)
    {
	
	this.root = root;
	this.recyclerView = recyclerView;
    }
}
