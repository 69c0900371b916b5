/*
 * Shows a grid of pickable items taken either from an asset folder or from an array of drawable
 * resource ids, set up only through Intent extras. Callers go through one of the two static
 * launchers, which fill in the source type, item layout, column count and title, and start it with
 * startActivityForResult. onCreate reads and checks those extras and finishes at once if any is
 * missing or invalid. Otherwise it binds the views, sets the toolbar title and hands the items to
 * a ColorOptionsAdapter inside a grid with numPerLine columns. The public fields keep the parsed
 * extras for the life of the screen.
 */
package image.text.addtext.textonphoto.ui.shapes;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import imagelist.ImageOwner;

import app.control.ColorOptionsAdapter;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

public class ShapeListActivity extends BaseActivity implements ImageOwner {
  @BindView(R.id.rv_list_item)
  RecyclerView rvListItem;
  public int layoutId;
  public int numPerLine;
  public int sourceType;
  public int[] drawableIds;
  public int titleRes;
  public String folderPath;
  public String[] assetPaths;
  public ColorOptionsAdapter adapter;

  /**
   * Asset mode with the sticker item layout; the result comes back to the caller with
   * askRequestCode. title must be a nonzero resource, numberItemPerLine must be positive and
   * assetFolder must be non-empty, or the screen closes right away.
   */
  public static void startWithFolder(FragmentActivity activity, int askRequestCode,
                                     int title, String assetFolder,
                                     int numberItemPerLine) {
    Intent startIntent = new Intent(activity, ShapeListActivity.class);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_FOLDER_PATH, assetFolder);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_ITEM_LAYOUT_ID, R.layout.view_sticker_list_item);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_NUM_ITEM_ONE_LINE, numberItemPerLine);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_SOURCE_TYPE, ImageUtil.SOURCE_TYPE_ASSET);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_TITLE, title);
    activity.startActivityForResult(startIntent, askRequestCode);
  }

  /**
   * Drawable mode with the shape item layout; drawableIds must be non-null and non-empty, or
   * onCreate finishes without showing anything.
   */
  public static void startWithDrawables(FragmentActivity activity, int askRequestCode,
                                        int title, int[] drawableIds,
                                        int numberItemPerLine) {
    Intent startIntent = new Intent(activity, ShapeListActivity.class);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_LIST_RS_ID, drawableIds);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_ITEM_LAYOUT_ID, R.layout.view_shape_list_item);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_NUM_ITEM_ONE_LINE, numberItemPerLine);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_SOURCE_TYPE, ImageUtil.SOURCE_TYPE_DRAWABLE);
    startIntent.putExtra(ImageUtil.INTENT_PARAM_TITLE, title);
    activity.startActivityForResult(startIntent, askRequestCode);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The checks run in order: title, column count, layout, then the extra that matches the source
    // type. Only the first failure is logged, so with title 0 and numPerLine 0 only the missing
    // title is reported.
    boolean haveParam = true;
    if (getIntent() == null) {
      haveParam = false;
      ImageUtil.logDebug("ShapeListActivity start: missing all params");
    } else {
      titleRes = getIntent().getIntExtra(ImageUtil.INTENT_PARAM_TITLE, 0);
      folderPath = getIntent().getStringExtra(ImageUtil.INTENT_PARAM_FOLDER_PATH);
      drawableIds = getIntent().getIntArrayExtra(ImageUtil.INTENT_PARAM_LIST_RS_ID);
      numPerLine = getIntent().getIntExtra(ImageUtil.INTENT_PARAM_NUM_ITEM_ONE_LINE, 0);
      sourceType = getIntent().getIntExtra(ImageUtil.INTENT_PARAM_SOURCE_TYPE, 0);
      layoutId = getIntent().getIntExtra(ImageUtil.INTENT_PARAM_ITEM_LAYOUT_ID, 0);
      if (titleRes == 0) {
        haveParam = false;
        ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing title params");
      } else if (numPerLine <= 0) {
        haveParam = false;
        ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing num item per line params");
      } else if (layoutId == 0) {
        haveParam = false;
        ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing layout id params");
      } else {
        // A missing source-type extra reads as 0, which matches neither constant and falls into
        // the final failure branch.
        if (sourceType == ImageUtil.SOURCE_TYPE_ASSET) {
          if (folderPath == null || folderPath.isEmpty()) {
            haveParam = false;
            ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing asset folder params");
          }
        } else if (sourceType == ImageUtil.SOURCE_TYPE_DRAWABLE) {
          if (drawableIds == null || drawableIds.length <= 0) {
            haveParam = false;
            ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing list drawable params");
          }
        } else {
          haveParam = false;
          ImageUtil.logDebug("PresetImgGroupDetailActivity start: missing src type params");
        }
      }
    }

    // Returning before setContentView means no view is bound and no adapter is built from a bad
    // configuration.
    if (!haveParam) {
      finish();
      return;
    }

    setContentView(R.layout.activity_shape_list);

    // Binding has to come after setContentView, because rvListItem is looked up in the inflated
    // layout.
    ButterKnife.bind(this);

    setToolbarTitle(titleRes);

    // numPerLine is already known to be at least 1, which GridLayoutManager needs as its span
    // count.
    rvListItem.setLayoutManager(new GridLayoutManager(this, numPerLine));
    adapter = new ColorOptionsAdapter(this, this, layoutId);
    if (sourceType == ImageUtil.SOURCE_TYPE_ASSET) {
      try {
        // list() returns names relative to the folder, so each one is prefixed, for example
        // "emoji/emoji_food" plus "/" plus "a.png" gives "emoji/emoji_food/a.png".
        assetPaths = getAssets().list(folderPath);
        if (assetPaths != null) {
          for (int i = 0; i < assetPaths.length; i++) {
            assetPaths[i] = folderPath + "/" + assetPaths[i];
          }
        }
      } catch (Exception e) {
        ImageUtil.logError("load list preset image from an asset folder error: " + folderPath, e);
      }
      // If list() threw or returned null, the adapter still gets an array, which is empty.
      if (assetPaths == null) {
        assetPaths = new String[0];
      }
      adapter.items = assetPaths;
    } else {
      // In drawable mode the id array goes to the adapter's selected field, not to items.
      adapter.selected = drawableIds;
    }

    rvListItem.setAdapter(adapter);
  }
}
