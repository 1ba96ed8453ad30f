package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings ("unused")
public final class TabsBinding
{
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView label;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TextView footer;
    
    // Views come in layout order; res is the one argument not kept, while every other view is
    // stored on a final field.
    public TabsBinding (@NonNull ConstraintLayout root, @NonNull FrameLayout res, @NonNull TextView label, @NonNull AppCompatButton actionButton,
	@NonNull LinearLayout contentLayout, @NonNull TextView titleText, @NonNull TabLayout tabs, @NonNull ViewPager2 pager, @NonNull TextView footer)
    {
	// Every field is assigned exactly once here, so a binding always refers to the views it was
	// built with.
	this.root = root;

	this.label = label;
	this.actionButton = actionButton;
	this.contentLayout = contentLayout;
	this.titleText = titleText;
	this.tabs = tabs;
	this.pager = pager;
	this.footer = footer;

    }
}
