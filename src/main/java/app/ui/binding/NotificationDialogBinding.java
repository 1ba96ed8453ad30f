/*
 * Inflates the dialog_notification layout and holds its card root, body text, title text and OK
 * button. inflate looks up the three children one after another. It either builds the binding or
 * throws with the resource name of the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import silver.mods.houses.R;

@SuppressWarnings ("unused")
public final class NotificationDialogBinding
{
    @NonNull
    public final CardView root;
    
    @NonNull
    public final TextView dialogBody;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final AppCompatButton okButton;
    
    public NotificationDialogBinding (@NonNull CardView root, @NonNull TextView dialogBody, @NonNull TextView dialogTitle,
	@NonNull AppCompatButton okButton)
    {
	this.root = root;

	this.dialogBody = dialogBody;
	this.dialogTitle = dialogTitle;
	this.okButton = okButton;
    }
    
    @NonNull
    public static NotificationDialogBinding inflate (@NonNull LayoutInflater inflater)
    {
	View view = inflater.inflate (R.layout.dialog_notification, null, false);
	// id always holds the id currently being searched, so a failed lookup leaves it naming that
	// view. For example, a missing title leaves id at R.id.dialog_title, and the OK button is
	// never looked up.
	int id = R.id.dialog_body;
	TextView dialogBody = view.findViewById (id);
	if (dialogBody != null)
	{
	    id = R.id.dialog_title;
	    TextView dialogTitle = view.findViewById (id);
	    if (dialogTitle != null)
	    {
		id = R.id.ok_btn;
		AppCompatButton okButton = view.findViewById (id);
		if (okButton != null)
		{
		    return new NotificationDialogBinding ((CardView) view, dialogBody, dialogTitle, okButton);
		}
	    }
	}
	// Reached only when one of the three lookups returned null; getResourceName turns the numeric
	// id into its resource name for the message.
	String missingId = view.getResources ()
	    .getResourceName (id);
	throw new NullPointerException ("Missing required view with ID: ".concat (missingId));
    }

}
