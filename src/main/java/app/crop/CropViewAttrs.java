/*
 * Holds two shared constant int arrays, of three and thirteen entries. The class is abstract and
 * has no methods.
 */
package app.crop;

public abstract class CropViewAttrs {
   public static final int[] ASPECT_RATIO_ATTRS;
   public static final int[] CROP_VIEW_ATTRS = new int[]{
      2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887
   };

   static {
      ASPECT_RATIO_ATTRS = new int[]{2130969872, 2130969873, 2130969874};
   }
}
