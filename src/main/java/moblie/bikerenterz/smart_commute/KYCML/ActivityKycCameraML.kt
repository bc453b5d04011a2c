/*
 * Runs a camera screen for identity checks: in selfie mode it looks for a face through the front
 * lens, otherwise it looks for a card-shaped object that also holds exactly one face. CameraX
 * feeds preview, analysis and capture use cases bound together. Each analysed frame goes to
 * Firebase ML detectors, and the outcome toggles the capture button and a hint card. Pressing
 * capture takes one still, rotates it, shrinks it to at most 400 px a side and writes it as a JPEG
 * in the cache directory. The file, or error or back flags, return to the caller in a result
 * intent.
 */
package moblie.bikerenterz.smart_commute.KYCML

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.Image
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraX
import androidx.camera.core.FlashMode
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageAnalysisConfig
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureConfig
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.PreviewConfig
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import butterknife.ButterKnife
import com.google.android.gms.tasks.Task
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.face.FirebaseVisionFace
import com.google.firebase.ml.vision.objects.FirebaseVisionObject
import com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetectorOptions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import moblie.bikerenterz.R
import moblie.bikerenterz.utils.AppUtils
import moblie.bikerenterz.views.customviews.CustomProgressDialog

class ActivityKycCameraML : AppCompatActivity() {

    /**
     * Created on first use and shared by the capture flow, which shows it, and the capture
     * callbacks, which dismiss it on the main thread.
     */
    private val progressDialog: CustomProgressDialog by lazy {
        CustomProgressDialog(this, false)
    }

    private val idCardNoPhotoMessage: String by lazy {
        "Please show photo side of the ID card"
    }

    private val idCardNotFoundMessage: String by lazy {
        "Document / ID card not found"
    }

    private val faceNotFoundMessage: String by lazy {
        "Face not found"
    }

    private val faceNotInFrameMessage: String by lazy {
        "Please hold your face inside the frame"
    }

    /**
     * Read once from the launching intent; a missing extra means document mode. The same flag
     * picks lens, detector, sound, hint texts and JPEG quality, and is echoed back in the result.
     */
    private val isSelfieMode: Boolean by lazy {
        intent.getBooleanExtra("isSelfie" , false)
    }

    /**
     * Lazy so one instance is both bound in startCamera and used by captureImage; takePicture
     * needs the bound instance to produce a frame.
     */
    private val imageCapture by lazy {
        createImageCapture()
    }

    /**
     * Holds the mode-specific prompt sound; stopped in onStop and on back, released and cleared in
     * onDestroy.
     */
    var mediaPlayer : MediaPlayer ?= null


    /**
     * Throttle for the hint card: it starts false, turns true one second after setupViews, and
     * every time the card is shown it drops to false and is re-armed for another second, so the
     * card reappears at most about once a second.
     */
    private var isReady: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc_camera_ml)
        ButterKnife.bind(this)
        initialize()
    }

    private fun initialize() {
        applyWindowStyling()
        setupViews()
    }

    /**
     * Order matters here: texts and sound are chosen by mode before the camera starts, and the
     * camera is only started once the permission check passes.
     */
    private fun setupViews() {
        if(!isSelfieMode) {
            findViewById<CircleOverlayView>(R.id.circle_overlay_view).visibility = View.GONE
            findViewById<TextView>(R.id.tv_hint).visibility = View.GONE
            findViewById<TextView>(R.id.tv_message).text =
                idCardNotFoundMessage
            mediaPlayer = MediaPlayer.create(applicationContext,R.raw.id_card_detection)

        } else {
            findViewById<TextView>(R.id.tv_message).text =
                faceNotFoundMessage

            findViewById<TextView>(R.id.tv_hint).text =
                faceNotInFrameMessage
            mediaPlayer = MediaPlayer.create(applicationContext,R.raw.face_detection)
        }

        // The prompt sound starts two seconds after setup; if the activity is stopped first,
        // onStop's stop call races with this delayed start.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                mediaPlayer?.start()
            },
            2000
        )

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finishWithBackPressed()
        }

        findViewById<Button>(R.id.btn_capture).setOnClickListener {
            onCaptureRequested()
        }

        // Re-applies the counter-rotation whenever the texture view is laid out again, for example
        // after a rotation changes its size.
        findViewById<TextureView>(R.id.view_finder).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updatePreviewTransform()
        }

        if (hasCameraPermissions()) {
            // Posted to the view so it runs after layout; createPreview reads the view's measured
            // size for the target resolution, which is zero before measurement.
            findViewById<TextureView>(R.id.view_finder).post { startCamera() }
        } else {
            // Request code 10 must match the check in onRequestPermissionsResult, which starts the
            // camera or finishes the screen.
            ActivityCompat.requestPermissions(
                this,
                getCameraPermissions(),
                10
            )
        }

        scheduleReadyFlag()
    }

    private fun scheduleReadyFlag() {
        Handler(Looper.getMainLooper()).postDelayed(
            {
                isReady = true
            }, 1000
        )
    }

    private fun onCaptureRequested() {
        startCaptureFlow()
    }

    /**
     * Hides the button first so a second tap cannot start another capture while the still is being
     * taken and saved.
     */
    private fun startCaptureFlow() {
        findViewById<Button>(R.id.btn_capture).visibility = View.INVISIBLE
        AppUtils.showProgressDialog(
            progressDialog,
            getString(R.string.map_fragment_state_loading)
        )
        captureImageInBackground()
    }

    private fun finishWithBackPressed() {
        // Back navigation also reports RESULT_OK; the caller tells the cases apart by the
        // isBackPressed, isError and filePath extras.
        setResult(Activity.RESULT_OK, createResultIntent(isBackPressed = true, isError = false, filePath = null))

        mediaPlayer?.stop()

        finish()
    }

    private fun createResultIntent(isBackPressed: Boolean, isError: Boolean, filePath: File?): Intent {
        return Intent().apply {
            // A File is Serializable, so it goes in as a serializable extra; null is stored when
            // no picture exists.
            putExtra("filePath", filePath)
            putExtra("isError", isError)
            putExtra("isBackPressed", isBackPressed)
            putExtra("isSelfie", isSelfieMode)
        }
    }

    private fun startCamera() {
        val preview = createPreview()
        val imageAnalysis = createImageAnalysis()

        // All three use cases are bound to this activity's lifecycle in one call; in selfie mode
        // each config sets the front lens, so they share one camera.
        CameraX.bindToLifecycle(this, preview, imageCapture, imageAnalysis)
    }

    private fun createImageAnalysis(): ImageAnalysis {
        val analysisConfig = ImageAnalysisConfig.Builder().apply {
            if (isSelfieMode) {
                setLensFacing(CameraX.LensFacing.FRONT)
            }
            // ACQUIRE_LATEST_IMAGE drops stale frames, so analysis always works on the newest
            // frame rather than a queue.
            setImageReaderMode(ImageAnalysis.ImageReaderMode.ACQUIRE_LATEST_IMAGE)
        }.build()

        return ImageAnalysis(analysisConfig).apply {
            setAnalyzer(ImageAnalyzer { image, rotationDegrees, d ->
                analyzeImage(image, rotationDegrees, d)
            })
        }
    }

    /**
     * The trailing callback d releases the analyzer's busy flag; every success and failure path
     * below ends by calling it so the next frame can be analysed.
     */
    private fun analyzeImage(imageProxy: ImageProxy, rotationDegrees: Int, d: () -> Unit) {
        if(isSelfieMode)
            detectFacesFromMediaImage(imageProxy.image!!, rotationDegrees, d)
        else
            detectObjectsFromMediaImage(imageProxy.image!!, rotationDegrees, d)
    }

    private fun detectObjectsFromMediaImage(i:Image,rotation:Int,d: () -> Unit){
        // fromMediaImage takes a rotation index 0–3 rather than degrees; for example 270 degrees
        // becomes index 3.
        val image = FirebaseVisionImage.fromMediaImage(i, degreesToRotationIndex(rotation))
        detectObjects(image,d)
    }

    private fun detectObjects(image: FirebaseVisionImage,d: () -> Unit){
        // A new detector is built for every analysed frame; single-image mode with multiple
        // objects and classification means each frame is judged on its own.
        val options =  FirebaseVisionObjectDetectorOptions.Builder()
            .setDetectorMode(FirebaseVisionObjectDetectorOptions.SINGLE_IMAGE_MODE)
            .enableMultipleObjects()
            .enableClassification()
            .build()

        val objDetector = FirebaseVision.getInstance().getOnDeviceObjectDetector(options)
        objDetector.processImage(image)
            .addOnCompleteListener { task -> onObjectDetectionComplete(image,d,task)}
    }

    private fun onObjectDetectionComplete(image: FirebaseVisionImage,d: () -> Unit,task:Task<List<FirebaseVisionObject>>) {
        // The completion listener only runs once the task is finished, so the success and failure
        // listeners added next are called straight away with the stored result.
        if (!task.isComplete) return
        task.addOnSuccessListener { dObj ->
            processObjectDetectionResults(image,d,dObj as List<FirebaseVisionObject>)
        }
        task.addOnFailureListener { e ->
            onObjectDetectionFailure(d,e)
        }
    }

    private fun processObjectDetectionResults(image: FirebaseVisionImage,d:() -> Unit,dObj: List<FirebaseVisionObject>){
        // A wide box whose height is under three quarters of its width is taken as an ID card
        val isIdCard = dObj.any { obj ->
            val width = obj.boundingBox.right - obj.boundingBox.left
            val height = obj.boundingBox.bottom - obj.boundingBox.top

            // Worked example: a 400×250 box passes because 250 is below 300; a 400×320 box fails.
            // Since the second test implies the first for positive sizes, a box is accepted only
            // when it is clearly landscape.
            width > height && height < width * 0.75
        }

        if (isIdCard) {
            // A card-shaped object alone is not enough: the same frame must contain exactly one
            // face, otherwise the photo-side hint is shown.
            detectFaces(image, { faces ->
                showDetectionResult(faces.size == 1, idCardNoPhotoMessage)
                d()
            }, {
                showDetectionResult(false, idCardNoPhotoMessage)
                d()
            })
        } else {
            showDetectionResult(false, idCardNotFoundMessage)
            d()
        }
    }

    private fun onObjectDetectionFailure(d:() -> Unit,e:java.lang.Exception){
        showDetectionResult(false, idCardNotFoundMessage)
        d()
    }

    private fun detectFacesFromMediaImage(i:Image,rotation:Int, d:() -> Unit){
        val image = FirebaseVisionImage.fromMediaImage(i, degreesToRotationIndex(rotation))
        // Selfie mode accepts any number of faces above zero; the framing hint is static text and
        // is not checked against face positions.
        detectFaces(image, { faces ->
            showDetectionResult(faces.size > 0)
            d()
        }, {
            showDetectionResult(false)
            d()
        })
    }

    private fun detectFaces(image: FirebaseVisionImage, success: (faces: List<FirebaseVisionFace>) -> Unit, failed: (e: Exception) -> Unit) {
        // Uses the default face detector options; both success and failure are routed through the
        // supplied callbacks.
        val detector = FirebaseVision.getInstance().visionFaceDetector
        detector.detectInImage(image).addOnCompleteListener { task ->
            dispatchFaceDetectionResult(success, failed, task)
        }
    }

    private fun dispatchFaceDetectionResult(success: (faces: List<FirebaseVisionFace>) -> Unit, failed: (e: Exception) -> Unit,task: Task<List<FirebaseVisionFace>>) {
        if (!task.isComplete) return
        task.addOnSuccessListener { faces ->
            faces as List<FirebaseVisionFace>
            success(faces)
        }
        task.addOnFailureListener { e ->
            failed(e)
        }
    }

    private fun createPreview(): Preview {
        val previewConfig = PreviewConfig.Builder().apply {
            if(isSelfieMode){
                setLensFacing(CameraX.LensFacing.FRONT)
            }
            val viewFinder = findViewById<TextureView>(R.id.view_finder)
            // Targets the view's pixel size so the preview matches the finder;
            // AutoFitPreviewBuilder then attaches the preview output to this texture view.
            setTargetResolution(Size(viewFinder.measuredWidth, viewFinder.measuredHeight))
        }.build()

        val preview = AutoFitPreviewBuilder.createPreview(previewConfig, findViewById<TextureView>(R.id.view_finder))
        return preview
    }

    private fun createImageCapture(): ImageCapture {
        val imageCaptureConfig = ImageCaptureConfig.Builder().apply {
            if(isSelfieMode) {
                setLensFacing(CameraX.LensFacing.FRONT)
            }

            // Auto flash lets the device decide; MIN_LATENCY favours a fast shot over image
            // quality.
            setFlashMode(FlashMode.AUTO)

            setCaptureMode(ImageCapture.CaptureMode.MIN_LATENCY)
        }.build()

        return ImageCapture(imageCaptureConfig)
    }

    private fun updatePreviewTransform() {
        val matrix = Matrix()
        val viewFinder = findViewById<TextureView>(R.id.view_finder)
        val centerX = viewFinder.width / 2f
        val centerY = viewFinder.height / 2f

        // An unknown display rotation leaves the current transform untouched. For ROTATION_90 the
        // matrix turns the texture −90 degrees about its centre to cancel the display turn.
        val rotationDegrees = when(viewFinder.display.rotation) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> return
        }
        matrix.postRotate(-rotationDegrees.toFloat(), centerX, centerY)
        viewFinder.setTransform(matrix)
    }

    private fun hasCameraPermissions(): Boolean {
        return getCameraPermissions().all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun getCameraPermissions() = ActivityKycCameraMLKt.getCAMERA_PERMISSIONS()

    /**
     * Only request code 10 is handled here; if permission is still missing the activity finishes
     * without setting a result.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if(requestCode == 10) {
            if (hasCameraPermissions()) {
                findViewById<TextureView>(R.id.view_finder).post { startCamera() }
            } else {
                finish()
            }
        }
    }

    private fun applyWindowStyling() {
        // statusBarColor and the system-bar flag exist only from Lollipop on, hence the version
        // guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            window.statusBarColor = ContextCompat.getColor(this, R.color.black_updated)
        }

        findViewById<ImageView>(R.id.iv_toolbar_action).visibility = View.GONE
        findViewById<TextView>(R.id.tv_toolbar_title).visibility = View.GONE

        val backButton = findViewById<ImageView>(R.id.iv_back)
        backButton.visibility = View.VISIBLE
        ImageViewCompat.setImageTintList(
            backButton,
            ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        )
    }

    override fun onStop() {
        super.onStop()

        mediaPlayer?.stop()
    }

    override fun onDestroy() {
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    /**
     * Success shows the capture button and hides the card only on the change from hidden to shown,
     * so repeated successes cost nothing. Failure hides the button, replaces the message when one
     * is given, and shows the card only if the one-second throttle allows.
     */
    private fun showDetectionResult(isOn: Boolean, message: String? = null) {
        if (isOn) {
            if (findViewById<Button>(R.id.btn_capture).visibility != View.VISIBLE) {
                findViewById<Button>(R.id.btn_capture).visibility = View.VISIBLE
                findViewById<CardView>(R.id.card_message).visibility =
                    View.INVISIBLE
            }
        } else {
            if (findViewById<Button>(R.id.btn_capture).visibility != View.INVISIBLE) {
                findViewById<Button>(R.id.btn_capture).visibility = View.INVISIBLE
            }

            message?.let {
                findViewById<TextView>(R.id.tv_message).text = message
            }

            if (isReady) {
                isReady = false
                scheduleReadyFlag()
                findViewById<CardView>(R.id.card_message).visibility =
                    View.VISIBLE
            }
        }
    }

    private fun captureImageInBackground() {
        val mainHandler = Handler(Looper.getMainLooper())
        // takePicture is started from a worker thread; the main-looper handler carries every UI
        // and lifecycle step back to the main thread.
        Thread {
            captureImage(mainHandler)
        }.start()
    }

    private class ImageAnalyzer(private val analyzer: (image: ImageProxy, rotationDegrees: Int,d:() -> Unit) -> Unit) : ImageAnalysis.Analyzer {
        /**
         * True while one frame is in detection; compareAndSet lets just one frame through, and
         * frames arriving meanwhile are skipped rather than queued.
         */
        private val isAnalyzing = AtomicBoolean(false)

        override fun analyze(imageProxy: ImageProxy, rotationDegrees: Int) {
            imageProxy.image?.let {
                if (isAnalyzing.compareAndSet(false, true)) {
                    // The lambda passed as d clears the busy flag when the detector callbacks
                    // finish, reopening the gate for a later frame.
                    analyzer(imageProxy, rotationDegrees) {
                        isAnalyzing.set(false)
                    }
                }
            }
        }
    }

    private fun captureImage(mainHandler:Handler){
        imageCapture.takePicture(
            object : ImageCapture.OnImageCapturedListener() {
                override fun onCaptureSuccess(image: ImageProxy?, rotationDegrees: Int) {
                    // use closes the captured proxy when the block exits, including the early
                    // returns below.
                    image.use {
                        mainHandler.post {
                            // Camera use cases are released on the main thread as soon as the
                            // still arrives, so analysis stops and no more detection results
                            // change the UI.
                            unbindCamera()
                        }

                        if (image == null) return

                        // rotationToDegrees maps the reported rotation to a turn for the bitmap,
                        // for example 90 becomes −270, the same orientation as a 90-degree
                        // clockwise turn.
                        val bmTemp = imageProxyToRotatedBitmap(image, rotationToDegrees(rotationDegrees))
                            ?: return

                        // Decoding, scaling and writing all run on the capture callback's thread,
                        // and only the result delivery is posted back to the main thread.
                        val file = saveBitmapToFile(bmTemp)

                        mainHandler.post {
                            AppUtils.dismissProgressDialog(progressDialog)

                            setResult(Activity.RESULT_OK, createResultIntent(isBackPressed = false, isError = false, filePath = file))
                            finish()
                        }
                    }
                }

                // Any capture failure returns RESULT_OK with isError set and no file, after
                // dismissing the progress dialog.
                override fun onError(useCaseError: ImageCapture.UseCaseError?, message: String?, cause: Throwable?) {
                    mainHandler.post {
                        AppUtils.dismissProgressDialog(progressDialog)

                        setResult(Activity.RESULT_OK, createResultIntent(isBackPressed = false, isError = true, filePath = null))
                        finish()
                    }
                }
            }
        )
    }

    private fun degreesToRotationIndex(rotationDegrees: Int): Int {
        return when(rotationDegrees) {
            0 -> 0
            90 -> 1
            180 -> 2
            270 -> 3
            else -> throw java.lang.IllegalArgumentException("Rotation ${rotationDegrees} not supported")
        }
    }

    private fun rotationToDegrees(rotation:Int):Float {
        // 0 stays 0; any other value is shifted by −360, so 180 gives −180 and 270 gives −90.
        return if (rotation == 0) {
            0f
        } else (rotation - 360).toFloat()
    }

    private fun unbindCamera() {
        CameraX.unbindAll()
    }

    private fun createImageFile(): File? {
        var file: File? = null
        try {
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
            val imageFileName = "JPEG_" + timeStamp + "_"
            val storageDir: File? = cacheDir
            // createTempFile adds a unique suffix to the timestamped prefix, so two captures in
            // the same second still get distinct files; on IOException null is returned.
            file = File.createTempFile(imageFileName, ".JPEG", storageDir)
        } catch (ex: IOException) {
            //TODO: handle exception
        }
        return file
    }

    private fun imageProxyToRotatedBitmap(image: ImageProxy, rotationDegrees: Float): Bitmap? {

        // For a JPEG capture the whole compressed image sits in the first plane, so its remaining
        // bytes decode directly as one bitmap.
        val buffer: ByteBuffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        val matrix = Matrix()
        matrix.postRotate(rotationDegrees)
        // Filtering is on, so the rotated copy is smoothed; the decoded bitmap is not recycled
        // here.
        val rotatedBitmap: Bitmap? = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        return rotatedBitmap
    }

    private fun scaleBitmap(bm: Bitmap, boundingSize: Float, recycle: Boolean): Bitmap {
        // Worked example: a 1600×1200 image with bound 400 gives min(0.25, 0.333) = 0.25 and a
        // 400×300 result; an image already within 400 on both sides is returned unchanged.
        val scale = Math.min(boundingSize / bm.width, boundingSize / bm.height);
        if (scale >= 1.0)
            return bm;

        // The flag named recycle is passed as createScaledBitmap's filter argument, so true turns
        // on bilinear filtering; the source bitmap is not recycled.
        return Bitmap.createScaledBitmap(bm,
            Math.round(bm.width * scale),
            Math.round(scale * bm.height), recycle);
    }
    private fun saveBitmapToFile(bitmap: Bitmap): File? {
        val bmTemp = scaleBitmap(bitmap, 400.0f, true)

        val destFile = createImageFile()

        try {
            val out = FileOutputStream(destFile)

            // Selfies are saved at quality 80 and document photos at 70.
            val quality = if(isSelfieMode) 80 else 70

            bmTemp.compress(Bitmap.CompressFormat.JPEG, quality, out)

            out.close()
        } catch (e: FileNotFoundException) {
            // Write errors are only logged; the file reference is still returned, so the caller
            // may receive a path whose contents were not fully written.
            Log.e("ActivityKycCameraML", "File not found: " + e.message)
        } catch (e: IOException) {
            Log.e("ActivityKycCameraML", "Error accessing file: " + e.message)
        }

        return destFile
    }
}
