package editor;

/**
 * Export options: overwrite clears the layers and strokes after the export; transparencyEnabled
 * trims fully transparent borders from the result.
 */
public class SaveOptions {
    public boolean overwrite = true;
    public boolean transparencyEnabled = true;

    public SaveOptions() {
    }

    public SaveOptions(SaveOptions src) {
        overwrite = src.overwrite;
        transparencyEnabled = src.transparencyEnabled;
    }
}
