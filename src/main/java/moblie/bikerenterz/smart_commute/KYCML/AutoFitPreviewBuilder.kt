package moblie.bikerenterz.smart_commute.KYCML

import android.content.Context
import android.graphics.Matrix
import android.hardware.display.DisplayManager
import android.util.Size
import android.view.Display
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig

import java.lang.ref.WeakReference

/**
 * A [Preview] use case which automatically adjusts its aspect ratio and rotation.
 */
class AutoFitPreviewBuilder private constructor(
    config: PreviewConfig,
    viewFinderRef: WeakReference<TextureView>
) {

    val useCase: Preview
    lateinit var displayManager: DisplayManager

    // The buffer size the TextView was initialized with.
    private var bufferSize = Size(0, 0)

    // The view size the TextView was initialized with.
    private var viewSize = Size(0, 0)

    // The currently attached display rotation (cached).
    private var displayRotation: Int? = null

    // The currently attached output rotation (cached).
    private var outputRotation: Int = 0

    // Id of the display of the TextureView
    private var displayId = -1

    // Every time the view finder's display changes, recompute layout
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}

        override fun onDisplayRemoved(displayId: Int) {}

        override fun onDisplayChanged(displayId: Int) {

            // If the view finder has been garbage-collected, the event is ignored.
            val viewFinder = viewFinderRef.get() ?: return
            if (displayId == this@AutoFitPreviewBuilder.displayId) {
                val display = displayManager.getDisplay(displayId)
                val rotation = getRotationDegrees(display)
                updateTransform(viewFinder, rotation, bufferSize, viewSize)
            }

        }
    }

    init {
        val viewFinder =
            viewFinderRef.get() ?: throw IllegalArgumentException("Invalid reference to view finder used")

        // Initialize the display and rotation from texture view information
        displayId = viewFinder.display.displayId
        // An unknown rotation falls back to 0 so the cached value starts non-null.
        displayRotation = getRotationDegrees(viewFinder.display) ?: 0

        // Initialize public use-case
        useCase = Preview(config)

        useCase.setOnPreviewOutputUpdateListener {

            // The builder holds the view only weakly, so a collected view skips this update.
            val viewFinder = viewFinderRef.get() ?: return@setOnPreviewOutputUpdateListener
            // To update the SurfaceTexture, we have to remove it and re-add it
            val parent = viewFinder.parent as ViewGroup
            // The view is re-added at index 0, making it the first child of its parent.
            parent.removeView(viewFinder)
            parent.addView(viewFinder, 0)

            // The texture is assigned only after re-adding, so the attached view receives it.
            viewFinder.surfaceTexture = it.surfaceTexture

            outputRotation = it.rotationDegrees

            val rotation = getRotationDegrees(viewFinder.display)
            // The stored viewSize is passed here. Before the first layout it is 0x0, so
            // updateTransform only records the buffer size, and the layout listener applies it
            // later.
            updateTransform(viewFinder, rotation, it.textureSize, viewSize)
        }

        // Every time the view finder is updated, recompute layout
        viewFinder.addOnLayoutChangeListener { view, left, top, right, bottom, _, _, _, _ ->
            val textureView = view as TextureView
            // A detached view has no display, so rotation is null and no transform is applied.
            val rotation = getRotationDegrees(textureView.display)
            updateTransform(textureView, rotation, bufferSize, Size(right - left, bottom - top))
        }

        // Get display manager to watch for changes to configuration
        displayManager = viewFinder.context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

        // Every time display is changed, recompute layout
        displayManager.registerDisplayListener(displayListener, null)

        // Remove the display listeners when the view is detached to avoid holding a reference to
        // the View outside of a Fragment
        viewFinder.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {

            }

            override fun onViewDetachedFromWindow(view: View) {
                displayManager.unregisterDisplayListener(displayListener)
            }

        })

    }

    /**
     * Adjusts the view finder output according to the current rotation and aspect ratio.
     *
     * @param textureView TextureView instance where the modifications should be applied
     * @param rotation current view finder rotation in degrees
     * @param newBufferDimens size of the texture buffer available in TextureView instance
     * @param newViewFinderDimens size of the texture view available
     *
     */
    private fun updateTransform(textureView: TextureView?, rotation: Int?, newBufferDimens: Size, newViewFinderDimens: Size) {

        if (textureView == null) {
            return
        }
        // bufferSize and viewSize start at 0x0, so the first call with real sizes never matches
        // here.
        if (rotation == displayRotation && newBufferDimens == bufferSize && newViewFinderDimens == viewSize) {
            // Nothing has changed, no need to transform output again
            return
        }
       if(rotation == null){
           // Invalid display, do nothing
            return
        }

        // Rotation is cached before the size checks, so a call rejected for zero sizes still
        // updates it.
        displayRotation = rotation

        if (newBufferDimens.width === 0 || newBufferDimens.height === 0) {
            // Invalid buffer dimens, do nothing
            return
        }
        // The buffer size is kept even if the view size below is rejected, so a later layout call
        // can use it.
        bufferSize = newBufferDimens

        if (newViewFinderDimens.width === 0 || newViewFinderDimens.height === 0) {
            // Invalid view finder dimens, do nothing
            return
        }
        viewSize = newViewFinderDimens

        val matrix = Matrix()

        // Compute the center of the view finder
        val centerX = viewSize.width / 2f
        val centerY = viewSize.height / 2f

        // Correct preview output to account for display rotation
        matrix.postRotate(-rotation.toFloat(), centerX, centerY)

        // Buffers are rotated relative to the device's 'natural' orientation: swap width and height
        val bufferRatio = bufferSize.height / bufferSize.width.toFloat()

        // Match the longest view side and scale the other one by the buffer ratio
        if (viewSize.width > viewSize.height) {
            // Example: a 640x480 buffer gives bufferRatio 0.75. A 1000x600 view gives scaledHeight
            // 750, scale 1000/600 ≈ 1.67, and preScale(0.75, 1.67).
            val scaledWidth = viewSize.width
            val scaledHeight = Math.round(scaledWidth * bufferRatio)
            // Compute the relative scale factor for fit
            val scale = scaledWidth / viewSize.height.toFloat()
            // Apply additional scaling to fill the center
            matrix.preScale(
                scaledHeight / viewSize.width.toFloat(),
                scale,
                centerX,
                centerY
            )
        } else {
            // Example: a 640x480 buffer in a 600x1000 view gives scaledWidth 750, scale 1.25, and
            // preScale(1.25, 1.0).
            val scaledHeight = viewSize.height
            val scaledWidth = Math.round(scaledHeight * bufferRatio)
            // Compute the relative scale factor for fit
            val scale = scaledWidth / viewSize.width.toFloat()
            // Apply additional scaling to fill the center
            matrix.preScale(
                scale,
                scaledHeight / viewSize.height.toFloat(),
                centerX,
                centerY
            )
        }

        // Finally, apply transformations to our TextureView
        textureView.setTransform(matrix)

    }

    /** Static companion functions */
    companion object {
        /**
         * Main initializer for this builder.
         * This function also uses the context of the TextView to get the current display and its rotation.
         *
         * @param config PreviewConfig to initialize the use case.
         * @param viewFinder TextureView instance used for rendering the camera stream for preview.
         */
        fun createPreview(
            config: PreviewConfig,
            viewFinder: TextureView
        ): Preview {
            // Only the use case is returned. The builder stays reachable through the listeners it
            // registered.
            return AutoFitPreviewBuilder(config, WeakReference(viewFinder)).useCase
        }

        /**
         * Converts the rotation of the given display into degrees, or null if it is unknown.
         */
        fun getRotationDegrees(display:Display?): Int? {
            // A null display, or an unrecognised rotation constant, yields null.
            return when (display?.rotation) {
                Surface.ROTATION_0 -> 0
                Surface.ROTATION_90 -> 90
                Surface.ROTATION_180 -> 180
                Surface.ROTATION_270 -> 270
                else -> null
            }
        }

    }
}
