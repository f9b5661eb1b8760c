/*
 * Shows the post-call resources summary: a button that exports the chat history, a list of files
 * received during the interaction, and a list of links that the consultant sent in chat. The init
 * block fills the injected fields first, then inflates the layout, and only then runs the setup
 * steps, which read those fields and views. Tapping the export button fetches the summary files on
 * an IO thread, shows a progress wheel meanwhile, and hands the resulting file paths to
 * shareFiles, which builds a send intent. When the view leaves the window, a stored subscription
 * is disposed if one is set, and the downloader is cleared.
 */
package com.zennotor.vcc.android.view.summary

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.internal.Preconditions
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.di.InjectionContext
import com.zennotor.util.extensions.bindView
import com.zennotor.util.extensions.isNotInEditMode
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.R
import com.zennotor.vcc.android.activities.initializing.ProgressWheel
import com.zennotor.vcc.android.activities.summary.BaseResourcesView
import com.zennotor.vcc.android.components.chat.ChatComponent
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent
import com.zennotor.vcc.android.dialogs.files.NewDemoFilesAdapter
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.FileHelper
import com.zennotor.vcc.android.helpers.HyperlinkHelper
import com.zennotor.vcc.android.helpers.PdfHelper
import com.zennotor.vcc.android.view.summary.adapter.DemoLinksAdapter
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.FilesManager
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager
import com.zennotor.vcc.shared.business.file.model.PelviTorFile
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import com.zennotor.vcc.shared.configuration.IStyleProvider
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.IInteractionObject
import app.olp.components.DaggerLibuiComponent
import java.io.File

class DemoResourcesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseResourcesView(context, attrs, defStyleAttr) {

    /**
     * Each injected field is set in the init block before any setup method reads it, because a
     * lateinit field that is read before it is set throws.
     */
    @Inject lateinit var filesManager: FilesManager
    @Inject lateinit var pdfHelper: PdfHelper
    @Inject lateinit var downloadManager: FileDownloadManager
    @Inject lateinit var textResourcesProvider: ITextResourcesProvider
    @Inject lateinit var styleProvider: IStyleProvider
    @Inject lateinit var chatComponent: ChatComponent
    @Inject lateinit var interactionObject: IInteractionObject
    @Inject lateinit var popupRenderingComponent: PopupRenderingComponent
    @Inject lateinit var chatSummaryDownloader: ChatSummaryDownloader
    @Inject lateinit var applicationConfigurationProvider: IClientApplicationConfigurationProvider

    /**
     * These views come from the demo_resources_view layout, which init inflates before it calls
     * any setup method that touches them.
     */
    private val downloadHistoryLabel: TextView by bindView(R.id.download_history_label)
    private val downloadHistoryDescription: TextView by bindView(R.id.download_history_description)
    private val downloadHistory: ImageView by bindView(R.id.download_history)
    private val downloadHistoryProgress: ProgressWheel by bindView(R.id.download_history_progress)

    private val filesLabel: TextView by bindView(R.id.files_label)
    private val filesRecycler: RecyclerView by bindView(R.id.files_recycler)

    private val linksLabel: TextView by bindView(R.id.links_label)
    private val linksRecycler: RecyclerView by bindView(R.id.links_recycler)

    private lateinit var filesAdapter: NewDemoFilesAdapter
    private lateinit var linksAdapter: DemoLinksAdapter

    /**
     * Disposed on detach when set; the null-safe call keeps detach harmless when it holds nothing.
     */
    private var disposable: Disposable? = null

    /**
     * Order matters here: every setup call below uses the injected providers and the inflated
     * views, so injection and inflate must both come first.
     */
    init {
        val uiComponent = InjectionContext.getUiComponent() as DaggerLibuiComponent
        DemoResourcesView_MembersInjector.injectFilesManager(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.FilesManager(),
                "Cannot return null from a non-@Nullable component method"))
        DemoResourcesView_MembersInjector.injectPdfHelper(this, uiComponent.pdfHelperProvider.get())
        DemoResourcesView_MembersInjector.injectDownloadManager(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.fileDownloadManager(),
                "Cannot return null from a non-@Nullable component method"))
        DemoResourcesView_MembersInjector.injectTextResourcesProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.textResourcesProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoResourcesView_MembersInjector.injectStyleProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.styleProvider(),
                "Cannot return null from a non-@Nullable component method"))
        DemoResourcesView_MembersInjector.injectChatComponent(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.chatComponent(),
                "Cannot return null from a non-@Nullable component method"))
        DemoResourcesView_MembersInjector.injectInteractionObject(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.interactionObject(),
                "Cannot return null from a non-@Nullable component method"))
        DemoResourcesView_MembersInjector.injectPopupRenderingComponent(this,
            uiComponent.popupRenderingComponentProvider.get())
        DemoResourcesView_MembersInjector.injectChatSummaryDownloader(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.summaryChatFileExecutor(),
                "Cannot return null from a non-@Nullable component method"))
        DemoResourcesView_MembersInjector.injectApplicationConfigurationProvider(this,
            Preconditions.checkNotNull(uiComponent.coreComponent.clientApplicationConfigurationProvider(),
                "Cannot return null from a non-@Nullable component method"))

        inflate(context, R.layout.demo_resources_view, this)
        // The setup is skipped in the layout editor, where the injected services are not used, so
        // only the inflated layout is shown.
        if (isNotInEditMode) {
            initView()
            initChatHistory()
            initFiles()
            initLinks()
            setDynamicStyle()
        }
    }

    /**
     * Texts come from the text resources provider rather than Android string resources, and the
     * click listener starts the chat export.
     */
    override fun initView() {
        downloadHistoryLabel.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesDownloadTitle)
        downloadHistoryDescription.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesDownloadSubtitle)
        filesLabel.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesFilesTitle)
        linksLabel.text = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryResourcesLinksTitle)
        downloadHistory.setOnClickListener {
            downloadChatHistoryFile(it)
        }
    }

    /**
     * Returns true only when at least one chat message was sent or received and, in addition,
     * export is enabled, at least one link arrived, or at least one file was downloaded; for
     * example, two downloaded files with no messages gives false.
     */
    override fun hasAnyContent() = when {
        (chatComponent.hasReceivedOrSentAnyMessage()
                && (applicationConfigurationProvider.isConversationExportEnabled()
                || chatComponent.totalReceivedLinksCountFromCurrentInteraction > 0
                || filesManager.getDownloadedFiles().isNotEmpty())) -> true
        else -> false
    }

    /**
     * The fetch runs on the IO scheduler and the callbacks run on the main thread, so view changes
     * in them are legal.
     */
    private fun downloadChatHistoryFile(view: View) {
        disposable = chatSummaryDownloader.getChatSummaryFiles()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // The icon is hidden and the wheel is shown at subscribe time, so a second tap is
                // not possible while a fetch is running.
                downloadHistory.visibility = View.INVISIBLE
                downloadHistoryProgress.visibility = View.VISIBLE
            }
            .doOnEvent { _, _ ->
                downloadHistory.visibility = View.VISIBLE
                // doOnEvent runs on both success and failure, so the icon comes back and the wheel
                // goes away in either case.
                downloadHistoryProgress.visibility = View.GONE
            }
            .subscribeWithDefaults({ throwable ->
                Timber.e("downloadChatHistoryFile: exception: $throwable")
                // On failure the error is logged and a simple dialog is shown, using the texts
                // under the summary-screen close-application keys.
                val title = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryScreenCloseApplicationTitle)
                val message = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryScreenCloseApplicationMessage)
                val ok = textResourcesProvider.getText(ApplicationTextResourcesKey.SummaryScreenCloseApplicationButton)
                popupRenderingComponent.showSimpleDialog(context, message, title, ok)

            }, { files ->
                Timber.d("downloadChatHistoryFile: progress: $files")
                // The emitted list of file paths goes straight to shareFiles.
                shareFiles(files)
            })
    }

    private fun initChatHistory() {
        // The export controls are made visible only when conversation export is enabled; otherwise
        // this method leaves them as the layout sets them.
        if (applicationConfigurationProvider.isConversationExportEnabled()) {
            downloadHistoryLabel.visibility = View.VISIBLE
            downloadHistoryDescription.visibility = View.VISIBLE
            downloadHistory.visibility = View.VISIBLE
        }
    }

    private fun initFiles() = filesRecycler.apply {
        filesAdapter = NewDemoFilesAdapter(context, textResourcesProvider).apply {
            onFileClickListener = fun(showingFile: PelviTorFile) {
                // Historical and canceled files are requested from the server by their id, and
                // every other kind is opened locally through FileHelper.
                when (showingFile) {
                    is PelviTorFile.Historical,
                    is PelviTorFile.Canceled -> downloadManager.getFileFromServer(showingFile.fileId)
                    else -> FileHelper.openFile(showingFile, pdfHelper, context, textResourcesProvider)
                }
            }
        }
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(context, R.drawable.files_manager_divider)?.let {
                setDrawable(it)
            }
        }.let { addItemDecoration(it) }
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = filesAdapter
        // The adapter must be attached before populating, so that the list it receives is the one
        // that is displayed.
        populateFilesAdapter()
    }

    private fun initLinks() = linksRecycler.apply {
        linksAdapter = DemoLinksAdapter(context, styleProvider)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = linksAdapter
        populateLinksAdapter()
    }

    /**
     * An empty file list hides both the label and the recycler and leaves the adapter untouched.
     */
    private fun populateFilesAdapter() {
        val prepareItems = filesManager.getDownloadedFiles()
        filesLabel.visibility = if (prepareItems.isNotEmpty()) View.VISIBLE else View.GONE
        filesRecycler.isGone = prepareItems.isEmpty()
        prepareItems.takeIf(List<PelviTorFile>::isNotEmpty)?.apply {
            filesAdapter.updateAdapter(this)
        }
    }

    /**
     * The link count only decides visibility and whether to scan; the links themselves come from
     * scanning every message the consultant sent and are appended to the adapter's items.
     */
    private fun populateLinksAdapter() {
        val linksCount = chatComponent.totalReceivedLinksCountFromCurrentInteraction
        linksLabel.visibility = if (linksCount > 0) View.VISIBLE else View.GONE
        linksRecycler.isGone = linksCount <= 0
        // With a count of zero or less, takeIf yields null and nothing is added to the adapter.
        linksCount.takeIf { greaterThanZero -> greaterThanZero > 0 }?.run {
            chatComponent.chatMessages
                    .filter { message -> message.isSourceConsultant }
                    .flatMap { message -> HyperlinkHelper.getAllHyperLinks(message.text) }
                    .let { links -> linksAdapter.items.addAll(links) }
        }
    }

    /**
     * Both labels and the description get the client font color, while the download icon and the
     * progress bar share the message notification color.
     */
    private fun setDynamicStyle() {
        styleProvider.setTextViewTextColor(downloadHistoryLabel, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setTextViewTextColor(downloadHistoryDescription, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setImageViewColor(downloadHistory, styleProvider.fastCustomizationConfig.messageNotificationColor)
        styleProvider.setTextViewTextColor(filesLabel, styleProvider.fastCustomizationConfig.clientFontColor)
        styleProvider.setTextViewTextColor(linksLabel, styleProvider.fastCustomizationConfig.clientFontColor)
        downloadHistoryProgress.setBarColor(styleProvider.getColor(styleProvider.fastCustomizationConfig.messageNotificationColor))
    }

    /**
     * The view's context must be an Activity, otherwise the cast on the next line throws; the
     * local variable context shadows this.context inside this method.
     */
    private fun shareFiles(paths: List<String>) {
        var context: Context = context as Activity
        val iterator = paths.iterator()
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        // The calling package is stored under both the ShareCompat key and the older
        // support-library key, so a receiver that reads either one finds it.
        intent.putExtra(ShareCompat.EXTRA_CALLING_PACKAGE, context.packageName)
        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", context.packageName)
        // FLAG_ACTIVITY_NEW_DOCUMENT lets the receiving activity open as its own document task
        // instead of inside this app's task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

        var currentActivity: Activity? = null

        // Walks the ContextWrapper chain to the first Activity; since context was already cast to
        // Activity, the walk stops on the first pass.
        while (context is ContextWrapper) {
            if (context is Activity) {
                currentActivity = context
                break
            }

            context = context.baseContext
        }

        currentActivity?.let {
            val currentCaller = it.componentName
            intent.putExtra(ShareCompat.EXTRA_CALLING_ACTIVITY, currentCaller)
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", currentCaller)
        }

        // The URI list stays null until the first path is seen, so an empty paths list leaves it
        // null.
        var refererUris: ArrayList<Uri>? = null

        while (iterator.hasNext()) {
            val uri = iterator.next()
            // Each string is taken as a file path and turned into a content URI through the app's
            // FileProvider authority.
            val file = File(uri)
            val fileUri = FileProvider.getUriForFile(this.context, DeviceInfoHelper.getFileProviderAuthorities(), file)
            if (refererUris == null) {
                refererUris = ArrayList<Uri>()
            }

            refererUris.add(fileUri)
        }

        intent.setType("*/*")
        val activity = this.context
        // Two or more URIs make a SEND_MULTIPLE intent carrying the whole list; for example, three
        // paths give three stream entries.
        if (refererUris != null && refererUris.size > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE)
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, refererUris)
            migrateExtraStreamToClipData(intent, refererUris)
        } else {
            // A single URI goes out as one EXTRA_STREAM value, and with no URIs the stream extra
            // is removed, so a plain send intent is started.
            intent.setAction(Intent.ACTION_SEND)
            if (refererUris != null && refererUris.isNotEmpty()) {
                intent.putExtra(Intent.EXTRA_STREAM, refererUris.get(0))
                migrateExtraStreamToClipData(intent, refererUris)
            } else {
                intent.removeExtra(Intent.EXTRA_STREAM)
                intent.clipData = null
                intent.flags = intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()
            }
        }

        // Starts the intent on the view's own context, the Activity checked above.
        activity.startActivity(intent)
    }

    // What ShareCompat.IntentBuilder.getIntent does with its streams (core keeps this step internal):
    // the URIs, with the text extras, become the intent's ClipData and are granted for reading.
    private fun migrateExtraStreamToClipData(intent: Intent, uris: ArrayList<Uri>) {
        val clipData = ClipData(null, arrayOf(intent.type), ClipData.Item(intent.getCharSequenceExtra(Intent.EXTRA_TEXT), intent.getStringExtra(Intent.EXTRA_HTML_TEXT), null, uris[0]))
        for (index in 1 until uris.size) clipData.addItem(ClipData.Item(uris[index]))
        intent.clipData = clipData
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The base class detach logic runs first.
        disposable?.dispose()
        chatSummaryDownloader.clear()
    }
}
