/*
 * Static helpers shared across the app's screens. The Intent keys and source-type constants link
 * ShapeListActivity's launchers to its onCreate. The other helpers decode bitmaps, load images
 * through Glide, share files, build the delete, rename and info dialogs for a created image, load
 * and group preset fonts, and show toasts and logs. screenWidth is a lazily cached global that
 * getScreenWidth fills and getBitmapSize reads. Most loaders swallow their exceptions and return
 * null, return an empty list or leave the view as it is.
 */
package image.text.addtext.textonphoto.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.FontGroup;
import image.text.addtext.textonphoto.model.PresetFont;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.listener.ClearTextClickListener;
import app.listener.PreviewOptionClickListener;

public abstract class ImageUtil {
  /**
   * Width in pixels, where 0 means not measured yet.
   */
  public static int screenWidth = 0;

  public final static String INTENT_PARAM_LIST_RS_ID = "INTENT_PARAM_LIST_RS_ID";
  public final static String INTENT_PARAM_SOURCE_TYPE = "INTENT_PARAM_SOURCE_TYPE";
  public static final String INTENT_PARAM_FOLDER_PATH = "INTENT_PARAM_FOLDER_PATH";
  public static final String INTENT_PARAM_ITEM_LAYOUT_ID = "INTENT_PARAM_ITEM_LAYOUT_ID";
  public static final String INTENT_PARAM_NUM_ITEM_ONE_LINE = "INTENT_PARAM_NUM_ITEM_ONE_LINE";
  public static final String INTENT_PARAM_TITLE = "INTENT_PARAM_TITLE";

  /**
   * These are the values of INTENT_PARAM_SOURCE_TYPE. A missing extra reads as 0 and matches
   * neither.
   */
  public static final int SOURCE_TYPE_DRAWABLE = 1;
  public static final int SOURCE_TYPE_ASSET = 2;

  /** Screen height in px, measured once by SelectHomeBgActivity (0 = not yet). */
  public static int screenHeight;

  /**
   * Returns null if the asset can't be opened or decoded. The stream is closed in finally either
   * way.
   */
  public static Bitmap loadAssetBitmap(Context context, String imagePath) {
    Bitmap retVal = null;
    InputStream inStream = null;
    try {
      inStream = context.getAssets().open(imagePath);
      retVal = BitmapFactory.decodeStream(inStream);
    } catch (IOException e) {
    } finally {
      if (inStream != null) {
        try {
          inStream.close();
        } catch (IOException e) {
        }
      }
    }

    return retVal;
  }

  /**
   * If realDimen is non-null it needs at least two slots, and it receives the original width and
   * height, not the sampled ones.
   */
  public static Bitmap decodeSampledBitmap(String filePath, int[] realDimen) {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(filePath, options);

    if (realDimen != null) {
      realDimen[0] = options.outWidth;
      realDimen[1] = options.outHeight;
    }

    int maxDisplaySize = 1080;
    // Calculate inSampleSize
    int sampleSize = 1;
    int h = options.outHeight;
    int w = options.outWidth;
    // The sample size doubles only while both sides exceed 1080. For 4000x3000, size 2 gives
    // 2000x1500 and size 4 gives 1000x750, so the loop stops at 4. A 4000x800 image keeps size 1
    // because its height never exceeds 1080.
    while (w > maxDisplaySize && h > maxDisplaySize) {
      sampleSize *= 2;
      w = options.outWidth / sampleSize;
      h = options.outHeight / sampleSize;
    }
    options.inSampleSize = sampleSize;

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(filePath, options);
  }

  /**
   * First it tries a content URI from FileProvider with the authority package name plus
   * ".fileprovider" and grants read access. If that throws, it retries with the raw path parsed as
   * a Uri and no grant. A second failure is only logged.
   */
  public static void shareImage(Context context, String filePath) {
    try {
      Intent share = new Intent(Intent.ACTION_SEND);
      share.setType("image/*");

      File imageFileToShare = new File(filePath);

      Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFileToShare);
      share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      share.putExtra(Intent.EXTRA_STREAM, uri);
      context.startActivity(Intent.createChooser(share, context.getString(R.string.title_share_file)));
    } catch (Exception e) {
      Log.d("text_on_photo", e.getMessage(), e);
      try {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath));
        share.setType("image/*");
        context.startActivity(Intent.createChooser(share, context.getString(R.string.title_share_file)));
      } catch (Exception e1) {
        Log.d("text_on_photo", e1.getMessage(), e1);
      }
    }
  }

  /**
   * The "no" button has no listener and only closes the dialog. "Yes" runs DeleteImageListener.
   * Touching outside does not cancel.
   */
  public static void showDeleteConfirm(Activity act, CreatedImage selected, Runnable onDeleted) {
    AlertDialog.Builder builder = new AlertDialog.Builder(act);
    builder.setTitle(R.string.mi_delete);
    builder.setMessage(R.string.msg_my_img_confirm_del_one);
    builder.setNegativeButton(R.string.msg_no, null);
    builder.setPositiveButton(R.string.msg_yes, new DeleteImageListener(act, selected, onDeleted));

    Dialog dialog = builder.create();
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  public static void showLongToast(Context context, int resId) {
    Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
  }

  public static void showShortToast(Context context, int resId) {
    Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
  }

  /**
   * Keeps the order and any duplicates of ids. contains() scans the list, so the cost is
   * ids.length times excludedIds.size(). Both arguments must be non-null.
   */
  public static ArrayList<Integer> excludeIds(int[] ids, ArrayList<Integer> excludedIds) {
    ArrayList<Integer> finalIds = new ArrayList<>(ids.length);
    for (int id : ids) {
      if (!excludedIds.contains(id)) {
        finalIds.add(id);
      }
    }
    return finalIds;
  }

  /**
   * Blank or non-numeric text gives 0, which can't be told apart from an entered "0".
   */
  public static int parseIntText(EditText editText) {
    int intVal = 0;
    try {
      intVal = Integer.parseInt(editText.getText().toString().trim());
    } catch (Exception e) {
    }
    return intVal;
  }

  /**
   * The width is measured once from the default display and reused after that. A null context
   * before the first measurement returns 0 and caches nothing.
   */
  public static int getScreenWidth(Context context) {
    if (screenWidth <= 0) {
      if (context == null) {
        return 0;
      }
      DisplayMetrics metrics = new DisplayMetrics();
      WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      display.getMetrics(metrics);

      screenWidth = metrics.widthPixels;
    }

    return screenWidth;
  }

  /** Side of the square bitmap a gradient background is drawn into: the screen width, at most 1080. */
  public static int getBitmapSize(Context context) {
    int width = getScreenWidth(context);
    // A width of 720 gives 720, 1440 gives 1080, and an unmeasured 0 gives 1080.
    return width > 0 && width < 1080 ? width : 1080;
  }

  /**
   * A font's type is used as its group index, and groups are created for every index up to the
   * largest type seen. Types must not be negative. For types 0 and 3, groups 0 to 3 are built and
   * groups 1 and 2 are then dropped as empty, leaving groups with ids 0 and 3 at positions 0 and
   * 1.
   */
  public static ArrayList<FontGroup> groupFontsByType(List<PresetFont> fontList) {
    ArrayList<FontGroup> fontGroups = new ArrayList<>();
    if (fontList == null) {
      return fontGroups;
    }

    for (PresetFont font : fontList) {
      int fontType = font.getType();
      if (fontType < fontGroups.size()) {
        fontGroups.get(fontType).addFont(font);
      } else {
        for (int i = fontGroups.size(); i <= fontType; i++) {
          fontGroups.add(new FontGroup(i, ""));
        }
        fontGroups.get(fontType).addFont(font);
      }
    }

    // remove empty font group
    for (int i = fontGroups.size() - 1; i >= 0; i--) {
      if (fontGroups.get(i).isEmpty()) {
        fontGroups.remove(i);
      }
    }

    return fontGroups;
  }

  /**
   * The result lies between -180 and 180. Java's % keeps the sign, so 270 gives -90, -450 gives
   * -90 and 540 gives 180.
   */
  public static int normalizeAngle(int degree) {
    int angle = degree % 360;
    if (angle > 180) {
      return angle - 360;
    } else if (angle < -180) {
      return angle + 360;
    }
    return angle;
  }

  /**
   * Returns an empty list when the JSON file is missing, blank or fails to parse.
   */
  public static List<PresetFont> loadFontList(Context context) {
    String fontsText = AppHelpers.readAssetText(context, "fonts/fonts_info.json");
    if (fontsText != null) {
      fontsText = fontsText.trim();
      if (!fontsText.isEmpty()) {
        try {
          Gson g = new Gson();
          Type listType = new TypeToken<List<PresetFont>>(){}.getType();
          return g.fromJson(fontsText, listType);
        } catch (Exception e) {
        }
      }
    }

    return new ArrayList<>();
  }

  public static void loadAssetImage(Context context, String path, ImageView imageView) {
    try {
      String assetUri = "file:///android_asset/" + path;
      Uri uri = Uri.parse(assetUri);
      Glide.with(context).load(uri).placeholder(0).error(0).into(imageView);
    } catch (Exception e) {
    }
  }

  /**
   * placeRes is shown while loading and again if loading fails. The image is cached on disk with
   * DiskCacheStrategy.ALL.
   */
  public static void loadResImage(Context context, int imgRes, int placeRes, ImageView imageView) {
    try {
      Glide.with(context).load(imgRes).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(placeRes).error(placeRes).into(imageView);
    } catch (Exception e) {
    }
  }

  public static void loadUrlImage(Context context, String imgUrl, int placeRes, ImageView imageView) {
    try {
      Glide.with(context).load(imgUrl).placeholder(placeRes).error(placeRes).into(imageView);
    } catch (Exception e) {
    }
  }

  public static void logDebug(String msg) {
    Log.d("text_on_photo", msg);
  }

  /**
   * Logged at debug level under the same tag as logDebug, with the exception message added to the
   * text.
   */
  public static void logError(String msg, Exception e) {
    Log.d("text_on_photo", msg + ": " + e.getMessage(), e);
  }

  /**
   * The clear icon uses ClearTextClickListener. OK uses PreviewOptionClickListener with the
   * original name and the image. The dialog is created before the buttons are wired, because
   * Cancel and OK both need it.
   */
  public static void showRenameDialog(Activity activity, CreatedImage selectedImage) {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    View popupView = LayoutInflater.from(activity).inflate(R.layout.dlg_rename_created_img, null);
    final EditText edFileName = (EditText) popupView.findViewById(R.id.ed_file_name);
    View ivClearText = popupView.findViewById(R.id.iv_clear_text);
    View tvCancel = popupView.findViewById(R.id.tv_cancel);
    View tvOk = popupView.findViewById(R.id.tv_ok);

    String originFileName = selectedImage.getFileNameWithoutExt();
    edFileName.setText(originFileName);
    ivClearText.setOnClickListener(new ClearTextClickListener(edFileName, 1));

    builder.setView(popupView);
    final AlertDialog dialog = builder.create();

    tvCancel.setOnClickListener(new DismissClickListener(dialog, 0));
    tvOk.setOnClickListener(
        new PreviewOptionClickListener(edFileName, activity, originFileName, dialog, selectedImage));

    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  public static void showImageInfo(Context context, CreatedImage selectedImage) {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    View popupView = LayoutInflater.from(context).inflate(R.layout.dlg_created_img_info, null);
    TextView tvPath = (TextView) popupView.findViewById(R.id.tv_prop_path);
    TextView tvSize = (TextView) popupView.findViewById(R.id.tv_prop_size);
    TextView tvDate = (TextView) popupView.findViewById(R.id.tv_prop_date);
    TextView tvDimen = (TextView) popupView.findViewById(R.id.tv_prop_dimension);

    tvPath.setText(selectedImage.getPath());
    long fileSize = selectedImage.getFileSize();
    String fileSizeStr;
    DecimalFormat df = new DecimalFormat("0.00");
    // Bytes are divided by 1024 per step. For example 1536 gives "1.50KB". Exactly 1024 gives
    // "1024B", because KB needs more than 1024. Zero or a negative size shows "0KB".
    if (fileSize >= 1024 * 1024 * 1024) {
      fileSizeStr = df.format((double) fileSize / 1024 / 1024 / 1024) + "GB";
    } else if (fileSize >= 1024 * 1024) {
      fileSizeStr = df.format((double) fileSize / 1024 / 1024) + "MB";
    } else if (fileSize > 1024) {
      fileSizeStr = df.format((double) fileSize / 1024) + "KB";
    } else {
      fileSizeStr = fileSize > 0 ? fileSize + "B" : "0KB";
    }
    tvSize.setText(fileSizeStr);
    tvDimen.setText(selectedImage.getWidth() + " x " + selectedImage.getHeight());

    long dateModified = selectedImage.getDateModified();
    // dateModified is read as milliseconds since the epoch and formatted in the device's default
    // time zone.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = new Date(dateModified);
    tvDate.setText(sdf.format(date));

    builder.setView(popupView);
    final AlertDialog dialog = builder.create();
    View tvOk = popupView.findViewById(R.id.tv_close);
    tvOk.setOnClickListener(new DismissClickListener(dialog, 1));

    dialog.show();
  }
}
