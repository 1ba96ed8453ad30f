package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

final class Views
{
    /**
     * Finds a view a binding needs; a missing one fails at once with its resource name, as
     * NotificationDialogBinding does.
     */
    @NonNull
    static <T extends View> T require (@NonNull View root, int id)
    {
	T view = root.findViewById (id);
	if (view == null)
	{
	    throw new NullPointerException ("Missing required view with ID: ".concat (root.getResources ().getResourceName (id)));
	}
	return view;
    }
}
