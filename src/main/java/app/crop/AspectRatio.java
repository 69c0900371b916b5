/*
 * Holds one fixed crop ratio and carries it through a Parcel. writeToParcel writes title, then x,
 * then y, and createFromParcel reads them back in that same order, so the two must always change
 * together.
 */
package app.crop;

import android.os.Parcel;
import android.os.Parcelable;

/** One ratio offered by the crop screen: a title and the terms x:y; 0:0 keeps the image's own ratio. */
public class AspectRatio implements Parcelable {
   public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
      @Override
      public AspectRatio createFromParcel(Parcel in) {
         // The argument order matches the write order. A swap on either side would exchange the
         // terms or misread the title.
         return new AspectRatio(in.readString(), in.readFloat(), in.readFloat());
      }

      @Override
      public AspectRatio[] newArray(int size) {
         return new AspectRatio[size];
      }
   };

   private final String title;
   private final float x;
   private final float y;

   public AspectRatio(String title, float x, float y) {
      this.title = title;
      this.x = x;
      this.y = y;
   }

   public String getAspectRatioTitle() {
      return title;
   }

   public float getAspectRatioX() {
      return x;
   }

   public float getAspectRatioY() {
      return y;
   }

   @Override
   public int describeContents() {
      // No file descriptors are written, so no content flags are set.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(title);
      dest.writeFloat(x);
      dest.writeFloat(y);
   }
}
