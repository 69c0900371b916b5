package effect;

/**
 * Adjustments of the background photo: brightness 0..255 (128 leaves it unchanged) and an effect
 * mode (0 none, 1 blur of blurSize, 2 mosaic of mosaicSize px tiles).
 */
public class BackgroundSettings implements Cloneable {
    public int mode;
    public int brightness = 128;
    public int blurSize;
    public int mosaicSize;

    @Override
    public BackgroundSettings clone() {
        BackgroundSettings s = new BackgroundSettings();
        s.mode = mode;
        s.brightness = brightness;
        s.blurSize = blurSize;
        s.mosaicSize = mosaicSize;
        return s;
    }
}
