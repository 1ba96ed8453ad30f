/*
 * Holds the views of one screen: root, title, description, a download button with its layer and
 * text, plus a TabLayout and a ViewPager2. Unlike the other bindings it has no inflate or bind
 * factory. Callers must look up each view and pass it to the constructor themselves.
 */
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
    public final TextView description;
    @NonNull
    public final AppCompatButton downloadBtn;
    @NonNull
    public final LinearLayout downloadLayer;
    @NonNull
    public final TextView downloadText;
    @NonNull
    public final TabLayout galleryTabs;
    @NonNull
    public final ViewPager2 galleryVp;
    @NonNull
    public final TextView title;
    
    // The res frame is accepted but not stored; every other argument is kept in a final field of
    // the same name.
    public TabsBinding (@NonNull ConstraintLayout root, @NonNull FrameLayout res, @NonNull TextView description, @NonNull AppCompatButton downloadBtn,
	@NonNull LinearLayout downloadLayer, @NonNull TextView downloadText, @NonNull TabLayout galleryTabs, @NonNull ViewPager2 galleryVp, @NonNull TextView title)
    {
	this.root = root;

	this.description = description;
	this.downloadBtn = downloadBtn;
	this.downloadLayer = downloadLayer;
	this.downloadText = downloadText;
	this.galleryTabs = galleryTabs;
	this.galleryVp = galleryVp;
	this.title = title;

    }
}
