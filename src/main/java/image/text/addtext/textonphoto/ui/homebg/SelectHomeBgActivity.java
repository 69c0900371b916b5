/*
 * Shows a grid of home screen backgrounds and lets the user pick one or add a cropped photo. The
 * list is built once in onCreate as six built-in entries followed by the files in the app's
 * home_bg folder, and AppHelpers.loadHomeBg supplies the stored choice to the adapter. A photo
 * path that arrives through onNewIntent is sent to UCropActivity with a new timestamped output
 * file in home_bg. tempFile remembers that file across the round trip and is kept in instance
 * state. onActivityResult either applies an index returned under PARAM_CURRENT_IMAGE or appends
 * the cropped file to the list.
 */
package image.text.addtext.textonphoto.ui.homebg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yalantis.ucrop.UCropActivity;

import home.BgSelectListener;

import sorting.FileComparator;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.HomeBg;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.data.Dispatcher;

import app.crop.AspectRatio;

import androidx.core.content.ContextCompat;

import app.control.ItemAdapter;

public class SelectHomeBgActivity extends BaseActivity implements BgSelectListener {

    private static final int REQUEST_LOAD_HOME_BG = 1;
    private static final int REQUEST_CROP_IMAGE = 69;

    /**
     * This key keeps tempFile's absolute path across activity recreation while the crop screen is
     * open.
     */
    private static final String SAVED_PARAM_TEMP_FILE = "SAVED_PARAM_TEMP_FILE";

    public ItemAdapter adapter;
    /**
     * Built-in entries sit at positions 0 to 5 and custom files follow them; crop results are
     * appended here.
     */
    public ArrayList bgList;
    /**
     * This is the output file of the crop in progress; it stays null until a usable photo path
     * arrives in onNewIntent.
     */
    public File tempFile;

    @BindView(R.id.rv_list_bg)
    RecyclerView rvListItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_home_bg);

        ButterKnife.bind(this);

        setToolbarTitle(R.string.setting_item_change_bg_home);

        rvListItem.setLayoutManager(new GridLayoutManager(this, getResources().
                getInteger(R.integer.num_home_bg_one_line)));

        ArrayList homeBgs = new ArrayList();
        // Built-in entries use rsIndex 0 to 5, have an empty path and are not custom, so each
        // one's list position equals its rsIndex.
        for (int i = 0; i < 6; i++) {
            homeBgs.add(new HomeBg(false, "", i));
        }

        File dir = new File(getFilesDir(), "home_bg");
        // listFiles returns null when the folder does not exist yet, e.g. before any crop, and
        // then only the built-ins are listed.
        File[] files = dir.listFiles();

        if (files != null && files.length > 0) {
            List fileList = Arrays.asList(files);
            // Arrays.asList wraps the array, so sorting reorders the files in place, using
            // FileComparator built with argument 4.
            Collections.sort(fileList, new FileComparator(4));

            for (Object obj : fileList) {
                File file = (File) obj;

                homeBgs.add(new HomeBg(true, file.getAbsolutePath(), 0));
            }
        }

        bgList = homeBgs;

        adapter = new ItemAdapter(this, bgList, AppHelpers.loadHomeBg(this), this);
        rvListItem.setAdapter(adapter);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only source type 1 with a non-blank path starts a crop; a missing extra defaults to 2
        // and is ignored.
        final int sourceType = intent.getIntExtra("INTENT_PARAM_SOURCE_TYPE", 2);

        if (sourceType == 1) {
            String capturedPath = intent.getStringExtra("INTENT_PARAM_PATH");
            if (capturedPath != null && !capturedPath.trim().isEmpty()) {
                capturedPath = capturedPath.trim();

                File fromFile = new File(capturedPath);

                File dir = new File(getFilesDir(), "home_bg");
                // mkdirs creates home_bg if it is missing so that the crop screen has a folder to
                // write its output into.
                dir.mkdirs();

                // The millisecond timestamp gives each crop output its own name, and
                // onActivityResult later compares that name with the last segment of the returned
                // URI.
                final String fName = System.currentTimeMillis() + ".jpg";
                tempFile = new File(dir, fName);

                Uri fromUri = Uri.fromFile(fromFile);
                Uri toUri = Uri.fromFile(tempFile);

                Intent starter = new Intent();

                Bundle bundle = new Bundle();

                /*
                 * duong dan file dau vao
                 */
                bundle.putParcelable("com.textonphoto.ucrop.InputUri", fromUri);

                /*
                 * duong dan file dau ra
                 */
                bundle.putParcelable("com.textonphoto.ucrop.OutputUri", toUri);

                /*
                 * cac thiet lap nang cao
                 */
                Dispatcher options = new Dispatcher(15);

                // Two ratio choices are offered: one matching the screen's width to height, and
                // one labelled original with a size of 0 by 0.
                AspectRatio[] aspectRatios = new AspectRatio[2];
                float screenWidth = ImageUtil.getScreenWidth(this);
                // screen height is measured once and cached
                if (ImageUtil.screenHeight <= 0) {
                    WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                    DisplayMetrics metrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    ImageUtil.screenHeight = metrics.heightPixels;
                }
                float screenHeight = ImageUtil.screenHeight;
                aspectRatios[0] = new AspectRatio("Device", screenWidth, screenHeight);
                aspectRatios[1] = new AspectRatio(getString(R.string.ucrop_label_original), 0.0F, 0.0F);
                options.setAspectRatioOptions(aspectRatios);

                // The Dispatcher's target is read as a Bundle, filled with the color and
                // compression settings, and then merged into the intent extras.
                Bundle optionBundle = (Bundle) options.target;

                final int statusBarWidthColor = ContextCompat.getColor(this, R.color.toolbar_color);
                optionBundle.putInt("com.textonphoto.ucrop.StatusBarColor", statusBarWidthColor);

                final int colorPrimary = ContextCompat.getColor(this, R.color.toolbar_color);
                optionBundle.putInt("com.textonphoto.ucrop.ToolbarColor", colorPrimary);

                final int toolbarWidgetColor = ContextCompat.getColor(this, R.color.white);
                optionBundle.putInt("com.textonphoto.ucrop.UcropToolbarWidgetColor", toolbarWidgetColor);

                final int controlTabColor = ContextCompat.getColor(this, R.color.toolbar_color);
                optionBundle.putInt("com.textonphoto.ucrop.ControlTabColor", controlTabColor);

                optionBundle.putBoolean("com.textonphoto.ucrop.FreeStyleCrop", true);
                optionBundle.putString("com.textonphoto.ucrop.CompressionFormatName",
                        Bitmap.CompressFormat.JPEG.name());
                // Output is written as JPEG at quality 85 out of 100.
                optionBundle.putInt("com.textonphoto.ucrop.CompressionQuality", 85);

                bundle.putAll(optionBundle);

                starter.setClass(SelectHomeBgActivity.this, UCropActivity.class);
                starter.putExtras(bundle);

                // The result comes back to onActivityResult under REQUEST_CROP_IMAGE.
                startActivityForResult(starter, REQUEST_CROP_IMAGE);
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restoring the path lets the crop result check still match tempFile after the activity is
        // recreated.
        String path = savedInstanceState.getString(SAVED_PARAM_TEMP_FILE);
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (tempFile != null) {
            outState.putString(SAVED_PARAM_TEMP_FILE, tempFile.getAbsolutePath());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // gallery
        if (requestCode == REQUEST_LOAD_HOME_BG) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A value of -1 marks a missing index and ends handling with no change.
                final int newIndex = data.getIntExtra("PARAM_CURRENT_IMAGE", -1);

                if (newIndex < 0) {
                    return;
                }

                final int oldIndex = adapter.selected;
                // The choice is saved only when it changes, and both cells are redrawn so the
                // select marker moves; e.g. moving from 2 to 5 redraws 5 and then 2.
                if (newIndex != oldIndex) {
                    adapter.selected = newIndex;
                    HomeBg selectedBg = (HomeBg) ((ArrayList) adapter.items).get(newIndex);
                    AppHelpers.saveHomeBg(adapter.context, selectedBg);
                    adapter.notifyItemChanged(newIndex);
                    // A negative old index means no cell was selected, so only the new cell is
                    // redrawn.
                    if (oldIndex >= 0) {
                        adapter.notifyItemChanged(oldIndex);
                    }
                }
            }

        } else if (requestCode == REQUEST_CROP_IMAGE) { // crop
            if (resultCode == Activity.RESULT_OK && data != null) {
                final Uri uri = data.getParcelableExtra("com.textonphoto.ucrop.OutputUri");

                // The returned URI must name the same file as tempFile, and that file must exist;
                // otherwise nothing is added.
                if (uri != null && tempFile != null && tempFile.getName().equals(uri.getLastPathSegment())
                        && tempFile.exists()) {

                    HomeBg newItem = new HomeBg(true, tempFile.getAbsolutePath(), 0);
                    bgList.add(newItem);

                    // notifyDataSetChanged redraws every cell, including the new one at the end of
                    // the list.
                    adapter.notifyDataSetChanged();
                    return;
                }
            }

            // A crop that did not add an item falls through to this check, where result code 96
            // shows the temp error toast.
            if (resultCode == 96) {
                ImageUtil.showLongToast(this, R.string.msg_temp_error);
            }

        } else {
            // Other request codes go on to BaseActivity.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
