/*
 * Empty marker type; InterstitialLoadCallback stores its Dispatcher host under it.
 */
package image.text.addtext.textonphoto.helper;

public interface AdHost {
}
