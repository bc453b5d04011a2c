// Stand-in for the CameraX alpha API's ImageAnalysis (androidx.camera:camera-core 1.0.0-alpha04, not served): once bound, its analyzer gets the camera's frame.
package androidx.camera.core;

public class ImageAnalysis extends UseCase {

    public interface Analyzer {
        void analyze(ImageProxy image, int rotationDegrees);
    }

    public enum ImageReaderMode { ACQUIRE_LATEST_IMAGE, ACQUIRE_NEXT_IMAGE }

    private Analyzer analyzer;

    public ImageAnalysis(ImageAnalysisConfig config) {
    }

    public void setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    void onFrame(Frame frame) {
        if (analyzer != null) {
            analyzer.analyze(frame, 0);
        }
    }
}
