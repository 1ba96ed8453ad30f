/*
 * Shows one mod's detail screen: the mod is fetched from an activity-scoped view model by the
 * navigation index, URLs parsed from its rendered content feed a paged gallery synced with tabs,
 * and its title and excerpt are rendered as HTML. The download button passes a storage-permission
 * check, then either opens a known downloaded file through a FileProvider URI or shows a chip
 * dialog for picking one of the mod's files. Progress coroutines run on the main thread under the
 * shared job field, which onDestroy cancels along with the installer's disposable. A rating dialog
 * is configured and shown when the view model requests it.
 */
package com.alnefen.pokebroard.ui.mod

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavArgsLazy
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnefen.pokebroard.MainActivity
import com.alnefen.pokebroard.common.ModParser
import app.mod.ui2.GalleryAdapter
import com.alnefen.pokebroard.data.ModData
import app.ui.binding.TabsBinding
import com.alnefen.pokebroard.installer.ModInstaller
import app.model.SettingsViewModel
import app.mod.ui.ChipSelectionListener
import app.mod.ui.DownloadClickListener
import app.mod.ui.EmptyTabConfigurationStrategy as GalleryTabStrategy
import app.mod.ui.ModFragmentArgs
import app.mod.ui.PageChangeCallback as GalleryPageChangeCallback
import app.mod.ui.ScalePageTransformer as GalleryPageTransformer
import app.mod.ui.startProgressCoroutine
import app.mods.core.base.BaseFragment

import java.io.File
import java.util.ArrayList
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import silver.mods.houses.R

class ModFragment : BaseFragment() {
    /**
     * Inflated once, on first access, with no parent, so every later read returns the same views.
     * Each required child is looked up by ID, and a missing one throws through missingView before
     * the binding is built. The root must be a ConstraintLayout for the cast to succeed.
     */
    internal val binding: TabsBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_mod, null, false)
        val banner = view.findViewById<FrameLayout>(R.id.banner) ?: missingView(view, R.id.banner)
        val description = view.findViewById<TextView>(R.id.description) ?: missingView(view, R.id.description)
        val downloadBtn = view.findViewById<AppCompatButton>(R.id.download_btn) ?: missingView(view, R.id.download_btn)
        val downloadLayer = view.findViewById<LinearLayout>(R.id.download_layer) ?: missingView(view, R.id.download_layer)
        val downloadText = view.findViewById<TextView>(R.id.download_text) ?: missingView(view, R.id.download_text)
        val galleryTabs = view.findViewById<TabLayout>(R.id.gallery_tabs) ?: missingView(view, R.id.gallery_tabs)
        val galleryVp = view.findViewById<ViewPager2>(R.id.gallery_vp) ?: missingView(view, R.id.gallery_vp)
        val title = view.findViewById<TextView>(R.id.title) ?: missingView(view, R.id.title)
        TabsBinding(
            view as ConstraintLayout,
            banner,
            description,
            downloadBtn,
            downloadLayer,
            downloadText,
            galleryTabs,
            galleryVp,
            title
        )
    }
    /**
     * Both the store and the factory come from the host activity, so this fragment shares one
     * SettingsViewModel instance with any other fragment of that activity that obtains it the same
     * way.
     */
    private val viewModel: SettingsViewModel by createViewModelLazy(
        SettingsViewModel::class,
        ViewModelStoreProvider(this),
        ViewModelFactoryProvider(this)
    )
    /**
     * Arguments are read lazily from the fragment's bundle on first use; a fragment without
     * arguments throws IllegalStateException from ArgumentsProvider.
     */
    private val navArgs: ModFragmentArgs by NavArgsLazy(ModFragmentArgs::class, ArgumentsProvider(this))
    internal var currentMod: ModData? = null
    /**
     * Parent of the download and progress coroutines; startDownload swaps in a fresh Job, and
     * startProgress launches under whichever Job is current.
     */
    private var job: Job = Job()

    /**
     * Assigned in onCreateView before any early return, so onDestroy and the download handlers can
     * read it once the view has been created.
     */
    internal lateinit var installMod: ModInstaller

    /**
     * Read by the download click handler and by onDownloadClicked; this class only reads it, so it
     * stays false unless set from outside.
     */
    internal var permissionsGranted: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (requireActivity() as MainActivity).bottomNavigation.visibility = View.GONE

        // A value of -1 marks a missing mod index and is handled just below.
        val index = navArgs.modId
        installMod = ModInstaller(requireContext())

        // Invalid index
        if(index==-1) {
            Toast.makeText(requireContext(), getString(R.string.error_open_mod), Toast.LENGTH_LONG).show()
            // Returning early leaves the binding's views unpopulated and the download button
            // unbound.
            return binding.root
        }

        // Invalid mod
        val modOrNull = viewModel.modList[index]
        currentMod = modOrNull
        if(modOrNull==null) {
            Toast.makeText(requireContext(), getString(R.string.error_open_mod), Toast.LENGTH_LONG).show()
            return binding.root
        }

        //Parse urls
        val urls =
        try {
            // Each match contributes the text from the start of capture group 1 to the end of the
            // whole match. Any exception, including a null rendered content hitting !!, yields an
            // empty gallery instead of a crash.
            val matcher = ModParser.urlPattern.matcher(modOrNull.content.rendered!!)
            val urls = ArrayList<String>()
            while (matcher.find()) {
                var url = modOrNull.content.rendered!!.substring(matcher.start(1), matcher.end())
                if (!(url.startsWith("http://") || url.startsWith("https://")))
                    url = "https://${url}"
                urls.add(url)
            }
            Log.d("parse", "parseComplete")
            urls
        }catch (e: java.lang.Exception){
            listOf()
        }

        //Data feeding
        binding.galleryVp.adapter = GalleryAdapter(urls)
        // Keeps one page on each side of the current one laid out, so the neighbouring pages are
        // ready for the transformer and the swipe.
        binding.galleryVp.offscreenPageLimit = 1

        // Set transition
        val nextItemVisibleOffsetPx = resources.getDimension(R.dimen.viewpager_n_item_visible)
        val currentItemHorizontalMarginPx = resources.getDimension(R.dimen.viewpager_c_item_h_margin)
        // The shift handed to the transformer is the visible edge of the next page plus the
        // current page's margin; with dimensions of 24px and 16px it would be 40px.
        val pageTranslationXPx = nextItemVisibleOffsetPx + currentItemHorizontalMarginPx
        binding.galleryVp.setPageTransformer(GalleryPageTransformer(pageTranslationXPx))

        // Configure tab sync
        binding.galleryVp.registerOnPageChangeCallback(GalleryPageChangeCallback(this))
        // Attaching links the tab count and selection to the pager's adapter, so it has to come
        // after the adapter is set.
        TabLayoutMediator(
            binding.galleryTabs,
            binding.galleryVp,
            GalleryTabStrategy
        ).attach()

        // set the other data
        with(currentMod!!){
            binding.title.text = title.rendered
            // The first pattern drops every &hellip; entity. The second is greedy and removes
            // everything from the first <a to the last </a> on a line, so Intro <a href=x>more</a>
            // and </a> end becomes Intro  end.
            val textToReturn = excerpt.rendered
                .replace(Pattern.compile("\\&hellip\\;").toRegex(), "")
                .replace(Pattern.compile("\\<a.*<\\/a>").toRegex(), "")
            // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices fall back to the
            // single-argument fromHtml.
            binding.description.text =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(textToReturn, Html.FROM_HTML_MODE_COMPACT)
                        } else {
                            Html.fromHtml(textToReturn)
                        }
        }

        // bind download action
        bindDownloadButton(currentMod!!)

        // create rating dialog
        if(viewModel.showRating) {
            // The dialog's configuration object is filled field by field with resource strings,
            // the star name array and color resource IDs. It is then passed to the dialog as a
            // Serializable under the key data.
            val ratingData = h.a.a.b()
            val submitText = getString(R.string.rate_submit)
            h.a.a.i.a.a(!TextUtils.isEmpty(submitText), "text cannot be empty")
            ratingData.g.a = submitText
            ratingData.g.b = 0
            val laterText = getString(R.string.rate_later)
            h.a.a.i.a.a(!TextUtils.isEmpty(laterText), "text cannot be empty")
            ratingData.i.a = laterText
            ratingData.i.b = 0
            val starNames = resources.getStringArray(R.array.rating_stars).toList()
            h.a.a.i.a.b(starNames, "list cannot be null")
            h.a.a.i.a.a(!starNames.isEmpty(), "list cannot be empty")
            h.a.a.i.a.a(starNames.size <= 6, "size of the list can be maximally 6")
            // The star names are copied into a new ArrayList before they are stored.
            ratingData.B = ArrayList(starNames)
            h.a.a.i.a.a(5 <= ratingData.a, "default rating value should be between 0 and ${ratingData.a}")
            ratingData.b = 5
            h.a.a.i.a.a(true, "threshold value should be more than 0")
            ratingData.c = 0
            val titleText = getString(R.string.rate_title)
            h.a.a.i.a.a(!TextUtils.isEmpty(titleText), "title cannot be empty")
            ratingData.j.a = titleText
            ratingData.j.b = 0
            val descriptionText = getString(R.string.rate_description)
            h.a.a.i.a.a(!TextUtils.isEmpty(descriptionText), "description cannot be empty")
            ratingData.k.a = descriptionText
            ratingData.k.b = 0
            ratingData.n = false
            ratingData.o = R.color.rating_stars
            ratingData.p = R.color.grey
            ratingData.s = R.color.grey
            ratingData.t = R.color.white
            ratingData.u = R.color.background
            ratingData.z = R.color.background
            ratingData.C = false
            ratingData.D = true
            val activity = requireActivity()
            h.a.a.i.a.b(activity, "FragmentActivity cannot be null")
            val ratingDialog = h.a.a.a()
            ratingDialog.arguments = Bundle().apply { putSerializable("data", ratingData) }
            // Shown through the activity's fragment manager with an empty tag rather than through
            // this fragment's child manager.
            ratingDialog.show(activity.supportFragmentManager, "")
        }

        return binding.root
    }

    override fun onDestroy() {
        // coroutine-related
        job.children.forEach { it.cancel() }
        job.cancel()

        // services
        installMod.disposable?.dispose()
        super.onDestroy()
    }

    fun getBinding() = binding

    // Throws the same error a generated view binding reports for a missing view
    private fun missingView(view: View, id: Int): Nothing =
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    // stage: 0 downloading, 1 unpacking, 2 installing
    fun updateDownloadProgress(stage: Int, progress: Int) {
        // Each stage picks its own string, with the percentage as the argument; any other stage
        // value leaves the text unchanged.
        when (stage) {
            0 -> getBinding().downloadText.text = getString(R.string.downloading, progress)
            1 -> getBinding().downloadText.text = getString(R.string.unpacking, progress)
            2 -> getBinding().downloadText.text = getString(R.string.installing, progress)
        }
    }

    // Runs the progress of step 1 (unpacking) or 2 (installing) on Main under the current job.
    fun startProgress(step: Int) {
        // Launching under the current job lets onDestroy cancel it; the step and 20 are passed
        // unchanged to startProgressCoroutine.
        CoroutineScope(Dispatchers.Main + job).launch { startProgressCoroutine(step, 20) }
    }

    fun startDownload(fileIndex: Int) {
        setDownloadEnabled(false)
        getBinding().downloadBtn.text = getString(R.string.please_wait)
        // Each progress tick waits fileIndex * 40 ms. For fileIndex 2 that is 80 ms over 3 stages
        // of 101 ticks, about 24 seconds in total, while index 0 runs through with no waiting.
        val delayMillis = fileIndex * 40L
        // The new Job replaces the old one without cancelling it, so onDestroy reaches only the
        // coroutines launched under this latest job.
        job = Job()
        CoroutineScope(Dispatchers.Main + job).launch {
            for (stage in 0..2) {
                for (progress in 0..100) {
                    updateDownloadProgress(stage, progress)
                    delay(delayMillis)
                }
            }
            // The controls are re-enabled only after all three stages have reached 100.
            setDownloadEnabled(true)
        }
    }

    /**
     * Toggles the layer and the button together; the text turns grey when enabled and white while
     * disabled.
     */
    fun setDownloadEnabled(set: Boolean) {
        getBinding().downloadLayer.isEnabled = set
        getBinding().downloadBtn.isEnabled = set

        if(set)
            getBinding().downloadText.setTextColor(
                resources.getColor(R.color.grey)
            )
        else
            getBinding().downloadText.setTextColor(
                resources.getColor(R.color.white)
            )
    }

    fun bindDownloadButton(mod: ModData) {
        // Shows how many files the mod offers, for example 3 for a mod with three download_files
        // entries.
        getBinding().downloadText.text = getString(R.string.files_to_download, mod.meta_box.download_files.size)
        getBinding().downloadBtn.text = getString(R.string.download_btn)
        getBinding().downloadBtn.setOnClickListener {
            // ask for permission
            if(permissionsGranted || requestStoragePermission()) {
                onDownloadClicked(mod)
            }
        }
    }

    /**
     * Requests both storage permissions with request code 1 only when neither is granted, and
     * returns false because the answer arrives later through the activity. If either permission is
     * already granted, it returns true without asking.
     */
    private fun requestStoragePermission(): Boolean =
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                ),
                1,
            )
            false
        } else true

    private fun onDownloadClicked(mod: ModData) {
        // With permissionsGranted set and a known file name, the downloaded file is offered for
        // opening. With it set but no file name, nothing happens; otherwise the file selection
        // dialog is shown.
        if(permissionsGranted) {
            if(installMod.fileName.isNotEmpty()) {
                val intent = Intent(Intent.ACTION_VIEW)
                val context = installMod.context
                val file = File(
                    installMod.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    installMod.fileName
                )
                // The file in the app's external Downloads directory is exposed through the
                // FileProvider authority, and FLAG_GRANT_READ_URI_PERMISSION lets the receiving
                // app read it.
                val uri = FileProvider.getUriForFile(context, "silver.mods.houses.provider", file)
                intent.type = ".mcpack"
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                // The MIME type is looked up from the URI's extension and falls back to text/plain
                // when the extension is unknown; setDataAndType replaces the type set earlier.
                val mimeType = MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                intent.setDataAndType(uri, mimeType ?: "text/plain")
                // The intent is limited to one target package and wrapped in a chooser.
                intent.setPackage("com.mojang.minecraftpe")
                installMod.context.startActivity(Intent.createChooser(intent, "Open with"))
            }
        }
        else {
            // file type selection
            val dialogView = layoutInflater.inflate(R.layout.dialog_select_file, null, false)
            // All four views are looked up, so a dialog layout missing any of them throws through
            // missingView just as the binding does.
            val chips = dialogView.findViewById<ChipGroup>(R.id.chips) ?: missingView(dialogView, R.id.chips)
            dialogView.findViewById<TextView>(R.id.dialog_body) ?: missingView(dialogView, R.id.dialog_body)
            dialogView.findViewById<TextView>(R.id.dialog_title) ?: missingView(dialogView, R.id.dialog_title)
            val okButton = dialogView.findViewById<AppCompatButton>(R.id.ok_btn)
                ?: missingView(dialogView, R.id.ok_btn)

            // create dialog
            val dialog = AlertDialog.Builder(requireContext()).apply {
                setView(dialogView as CardView)
                // Cancelling the dialog re-enables the download controls.
                setOnCancelListener { setDownloadEnabled(true) }
            }.create()

            // One mutable holder is given to both ChipSelectionListener and DownloadClickListener,
            // so both work with the same selected index.
            val selected = Ref.IntRef()

            // set chip data
            mod.meta_box.let {
                for (i in it.download_files.indices)
                    (layoutInflater.inflate(
                        R.layout.base_chip,
                        chips,
                        false
                    ) as Chip).apply {
                        text = it.download_files[i].title
                        // The chip id is its index in download_files, so the checked id goes
                        // straight to DownloadClickListener.
                        id = i
                        // The chip is inflated against chips for its layout params but attached
                        // only here, after its text and id are set.
                        chips.addView(this)
                    }
            }

            // set chip listener
            chips.setOnCheckedChangeListener(ChipSelectionListener(selected))

            // set default
            chips.check(0)

            // set onclick listener
            // Dismisses the dialog and downloads the chosen file.
            okButton.setOnClickListener(DownloadClickListener(this, dialog, mod, selected))

            // show background
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // show dialog
            dialog.show()
        }
    }
}
