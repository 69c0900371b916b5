/* Stand-in for part of uCrop, the crop library that no registry serves: used by the crop screen stand-in. */
package app.cropview;

import app.cropwidget.ValueChangeListener;

/** Told the crop view's new angle and scale whenever its image matrix changes (uCrop's transform listener). */
public interface MatrixChangeListener extends ValueChangeListener {
   void setAngleText(float angle);
}
