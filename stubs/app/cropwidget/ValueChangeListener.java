/* Stand-in for part of uCrop, the crop library that no registry serves: used by the crop screen stand-in. */
package app.cropwidget;

/** Told the crop view's new scale (the uCrop crop screen's scale listener). */
public interface ValueChangeListener {
   void setScaleText(float scale);
}
