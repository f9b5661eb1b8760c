/*
 * Lets a signed-in user crop an image whose path comes from the fragment arguments, then hands the
 * cropped file back as a navigation result. onCreateView looks up four child views and builds the
 * binding. onViewCreated waits for the crop view to be measured, then decodes a downsampled and
 * rotated copy of the image, writes it to the cache and passes its content URI to the crop view.
 * When a crop succeeds, it is scaled, written as JPEG and either returned or rejected with an
 * error dialog, and every error dialog leaves the screen when its button is pressed.
 */
package com.sc.feature_profile.ui.profile.profileimage.edit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import app.binding.CropEditBinding
import app.i18n.Translator
import app.links.hideKeyboard
import app.profile2.ProfileViewModel2 as ProfileImageEditViewModel
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_profile.R
import com.sc.feature_profile.ui.profile.profileimage.ProfileImageHandler
import com.takusemba.cropme.CropLayout
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_utils.extensions.setNavResult
import com.takusemba.cropme.OnCropListener as BitmapLoadCallback
import dialog.DialogConfig
import eqwhbtf.an_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import androidx.viewbinding.ViewBindings
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ProfileImageEditFragment : AuthenticationRequiredFragment(), KoinComponent {
  companion object {
    private const val DEFAULT_FLAG = 0
    
    /**
     * Called from both crop callbacks with a translation key. The dialog has one button, and index
     * 0 dismisses the dialog by its tag and navigates back. Any other index is ignored.
     */
    fun showErrorDialog(fragment: ProfileImageEditFragment, translateTextId: String){
      with(fragment){
        val mDialogButtonsList = listOf(stringProvider.get(an_2.a(26910)))
        viewModel.run {
          val dialogMode = DialogMode.Error
          val icon = ProtonIcons.XCircle
          val dialogViewModel = get<DialogManager>()
          val tag = an_2.a(26914)
          dialogViewModel.show(DialogConfig(null, stringProvider.get(translateTextId), icon = icon, dialogMode = dialogMode, btnList = mDialogButtonsList, tag = tag)) {
            index: Int ->
            when (index){
              0 -> {
                dialogViewModel.dismissById(tag)
                navigationActions.popBackStack()
              }
            }
          }
        }
      }
    }
  }

  /**
   * Stays null until onCreateView assigns it, so any use of binding before that throws from the
   * !! in the getter.
   */
  private var _binding: CropEditBinding? = null
  private val binding: CropEditBinding
    get() {
      return _binding!!
    }
  
  private val viewModel by sharedViewModel<ProfileImageEditViewModel>()
  private val stringProvider: Translator by inject()
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.profile_image_edit_fragment, container, false)
    // Id of the child view currently being looked up, reported if it is missing
    var missingId = R.id.cancelBtn
    // Each lookup sets missingId before searching, so the exception below names the first view not
    // found. For example, if cancelBtn and crop_view exist but doneBtn does not, the message names
    // doneBtn.
    val cancelText = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
    if (cancelText != null) {
      missingId = R.id.crop_view
      val cropLayout = ViewBindings.findChildViewById<View>(view, missingId) as CropLayout?
      if (cropLayout != null) {
        missingId = R.id.doneBtn
        val saveText = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
        if (saveText != null) {
          missingId = R.id.moveAndScale
          val titleText = ViewBindings.findChildViewById<View>(view, missingId) as AppCompatTextView?
          if (titleText != null) {
            val root = view as ConstraintLayout
            // The root view is passed twice, once as the binding root and once as cropContainer,
            // so the black background below paints the whole screen.
            _binding = CropEditBinding(root, cancelText, cropLayout, saveText, titleText, root)
            return root
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException(an_2.a(26917) + resourceName)
  }
  
  override fun onUserAuthenticated() {
    super.onUserAuthenticated()
  }
  
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The argument must exist and be a String, otherwise the cast throws.
    val imagePath = arguments?.get(an_2.a(26919)) as String
    val viewTreeObserver: ViewTreeObserver = binding.cropLayout.getViewTreeObserver()
    if (viewTreeObserver.isAlive) {
      // This listener runs on every layout pass until it is removed. The size check lets passes
      // with a zero width or height through without decoding, and removal happens only after a
      // pass with a real size.
      viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
          val width = binding.cropLayout.measuredWidth
          val height = binding.cropLayout.measuredHeight
          if (width > DEFAULT_FLAG && height > DEFAULT_FLAG) {
            val orientation = ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            val options = BitmapFactory.Options()
            // This first decode reads only outWidth and outHeight and returns no pixels.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            // Downsample so the decoded image is not much larger than the crop view
            val sampleSize = maxOf(1, minOf(options.outWidth / width, options.outHeight / height))
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            options.inPurgeable = true
            var bitmap = BitmapFactory.decodeFile(imagePath, options)
            // If decoding fails, nothing is sent to the crop view, but the listener is still
            // removed.
            if (bitmap != null) {
              // Apply the rotation stored in the EXIF orientation tag
              when (orientation) {
                3 -> bitmap = ProfileImageHandler.rotateBitmap(bitmap, 180.0f)
                6 -> bitmap = ProfileImageHandler.rotateBitmap(bitmap, 90.0f)
                8 -> bitmap = ProfileImageHandler.rotateBitmap(bitmap, 270.0f)
              }
              // The rotated bitmap is written at quality 100 so the crop view can load it through
              // a FileProvider content URI. That URI's authority is the package name plus a
              // suffix.
              val file = createCacheFile(requireContext(), an_2.a(38228))
              if (file != null) {
                writeBitmapToFile(file, bitmap, 100)
              }
              val uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().packageName + an_2.a(38229),
                file!!
              )
              binding.cropLayout.setUri(uri)
            }
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this)
          }
        }
      })
    }
      binding.titleText.text = stringProvider.get(an_2.a(26921))
      binding.cancelText.text = stringProvider.get(an_2.a(26922))
      binding.saveText.text = stringProvider.get(an_2.a(26923))
      binding.cropContainer.setBackgroundColor(resources.getColor(com.sc.ui.proton.R.color.color_black, null))
    binding.saveText.setOnClickListener { binding.cropLayout.crop() }
    binding.cancelText.setOnClickListener { viewModel.navigationActions.popBackStack() }
      binding.cropLayout.addOnCropListener(object : BitmapLoadCallback{
      override fun onSuccess(bitmap: Bitmap) {
        with(this@ProfileImageEditFragment){
          val context = requireContext()
          // JPEG quality chosen from the uncompressed bitmap size in megabytes
          val compressQuality: (Int) -> Int = { byteCount ->
            val sizeInMb = byteCount / 1024 / 1024
            if (sizeInMb >= 10) 40 else if (sizeInMb in 6 until 10) 60 else 80
          }
          val file = createCacheFile(context, an_2.a(712))?.also {
            // With filter false, the crop is stretched to exactly 512x512 without smoothing. At 4
            // bytes per pixel, byteCount is 1,048,576, which is 1 MB, so the quality chosen is 80.
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false)
            writeBitmapToFile(it, scaledBitmap, compressQuality(scaledBitmap.byteCount))
          }
          file?.run {
            // Integer division floors the file size to whole megabytes, so a 900 KB file counts as
            // 0 before it is compared with viewModel.defaultTab.
            if (length() / 1024 / 1024 <= viewModel.defaultTab) {
              setNavResult(an_2.a(715), absolutePath)
              viewModel.navigationActions.popBackStack()
            } else {
              showErrorDialog(this@ProfileImageEditFragment, an_2.a(714))
            }
          } ?: showErrorDialog(this@ProfileImageEditFragment, an_2.a(716))
        }
      }

      // A failed crop shows an error dialog, and pressing its button leaves the screen.
      override fun onFailure(e: Exception) {
        showErrorDialog(this@ProfileImageEditFragment, an_2.a(717))
      }
    })

  }

  /**
   * The File object only names a path in the cache directory. Nothing exists on disk until
   * writeBitmapToFile opens it, and reusing a name overwrites the earlier content.
   */
  private fun createCacheFile(context: Context, fileName: String): File? =
    try {
      File(context.cacheDir, fileName).apply { absolutePath }
    } catch (e: IOException) {
      null
    }

  private fun writeBitmapToFile(file: File, bitmap: Bitmap, quality: Int) {
    // The JPEG is built in memory first, then FileOutputStream creates or truncates the file and
    // writes all the bytes in one call.
    val stream = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
    val bytes = stream.toByteArray()
    FileOutputStream(file).use { outputStream ->
      outputStream.write(bytes)
      outputStream.flush()
    }
  }

  override fun onStop() {
    super.onStop()
    // Hides the keyboard whenever the fragment stops.
    hideKeyboard()
  }
}
