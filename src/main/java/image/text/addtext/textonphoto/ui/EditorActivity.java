/*
 * Hosts the photo editor: it loads a background (a picture file, an asset, a solid color or a
 * gradient) from an Intent and hands it to a BackgroundState presenter, which owns the editor
 * view, the layer manager and a worker Handler. Results from text, sticker, shape and crop screens
 * arrive in onActivityResult and are turned into text or image layers, or into a new source
 * bitmap. Bitmap edits (flip, rotate, crop, background settings) are sent to the worker as
 * messages whose payload array has the bitmap, a copy of the background settings, the applied
 * filter, the mode and the aspect ratio. Tool panels sit in one container, swapped by fragment
 * transactions; the back button and selection callbacks move back through that stack. The image
 * and crop sizes and the remembered source color or gradient are shared between loading, rotation
 * and aspect ratio changes.
 */
package image.text.addtext.textonphoto.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.data.AppHelpers;
import image.text.addtext.textonphoto.model.PresetFont;
import image.text.addtext.textonphoto.model.TextDefaultSettings;
import image.text.addtext.textonphoto.ui.control.handdraw.ControlHandDrawFrag;
import image.text.addtext.textonphoto.util.ImageUtil;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.editor.model.ItemType;
import app.editor.model.DrawingView;
import app.editor.model.PropertyType;
import app.editor.model.TransformState;
import editor.TextBorder;
import app.editor.model.OverlayHandles;
import app.editor.model.BackgroundState;
import app.editor.model.FilterType;
import editor.EditorListener;
import editor.SaveOptions;
import editor.ExportTask;
import app.editor.model.TextEditorView;
import app.editor.model.ImageLayer;
import app.editor.model.TextLayer;

import builder.EditorBuilder;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import effect.BackgroundSettings;
import background.GradientModel;

import app.data.Dispatcher;

import compat.ApiHelper;

import app.listener.EditorTaskRunnable;
import app.listener.DialogButtonListener;
import app.listener.SaveBitmapTask;
import app.listener.ColorPickerListener;

import app.control.ShapeControlFrag;
import app.control.ImageControlFrag;
import app.control.ToolMenuFrag;
import app.control.MenuActionFrag;
import app.control.BaseColorFrag;

/** Màn editor chính. */
public class EditorActivity extends BaseActivity implements EditorListener, ColorPickerDialogListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * While this overlay is visible the editor counts as busy (see isBusy); showProgress raises
     * it.
     */
    @BindView(R.id.fl_progress_process_img)
    View layoutProgressProcImg;
    @BindView(R.id.photoEditorView)
    PhotoEditorView photoEditorView;
    /**
     * Shown whenever a control panel is pushed onto the back stack, and hidden again when the
     * stack is cleared or its last entry is popped.
     */
    @BindView(R.id.iv_back_control)
    View vBackControl;

    /**
     * Full size of the loaded picture; loadSourceFromIntent resets both to 0 first, so they stay 0
     * for a color or gradient source.
     */
    public int imageWidth;
    public int imageHeight;
    /**
     * When true, the next onNewIntent adds the received picture as a new image layer instead of
     * replacing the background, then clears the flag.
     */
    public boolean pendingImageIntent = false;
    /**
     * Equal to imageWidth/imageHeight only while the aspect ratio is free ("0:0" or empty); under
     * a fixed ratio both are 0.
     */
    public int cropWidth;
    public int cropHeight;
    /**
     * The color and gradient of a color (type 2) or gradient (type 3) source are kept so
     * setAspectRatio can paint them again when leaving the free ratio.
     */
    public int sourceColor;
    public GradientModel gradient;

    public ColorPickerListener colorPickerListener;
    /**
     * Picks where the crop result (request 69) goes: true means the selected item gets the bitmap,
     * false means it becomes the new source; it is reset after every crop result.
     */
    public boolean cropForItem = false;

    public BackgroundState presenter;
    /**
     * The layer most recently reported by onItemSelected, or null after onItemDeselected.
     */
    public OverlayHandles selectedItem;
    public FilterType pendingMode = FilterType.NONE;
    /**
     * Source kind from INTENT_PARAM_SOURCE_TYPE: 1 file path, 2 color, 3 gradient, 4 asset path.
     */
    public int sourceType;

    /**
     * The main menu panel goes into the control container first, then the presenter is built and
     * this activity is set as its callback and as listener of the text manager and drawing view,
     * all before the first source is loaded so callbacks fired during loading reach this activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ButterKnife.bind(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.vg_control_container, MenuActionFrag.class, null);
        ft.setReorderingAllowed(true);
        ft.commit();

        EditorBuilder builder = new EditorBuilder(this, photoEditorView);
        builder.zoomable = true;

        BackgroundState newPresenter = new BackgroundState(builder);
        presenter = newPresenter;
        newPresenter.callback = this;
        newPresenter.textManager.listener = this;
        newPresenter.drawView.listener = this;

        loadSourceFromIntent(getIntent());
    }

    /**
     * A picture for a new layer is only accepted from a file path (1) or an asset (4); the default
     * type 2 matches neither case, so the bitmap stays null and nothing is added.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        /*
         * Nếu đang chờ ảnh cho layer thì ảnh nhận được sẽ được thêm vào như một layer ảnh,
         * ngược lại ảnh nền của editor sẽ được thay bằng ảnh mới.
         */
        if (pendingImageIntent) {
            // The flag is cleared before decoding, so a failed decode still lets the next intent
            // replace the background.
            pendingImageIntent = false;
            Bitmap bitmap = null;
            int type = intent.getIntExtra("INTENT_PARAM_SOURCE_TYPE", 2);

            switch (type) {
                case 1:
                    String path = intent.getStringExtra("INTENT_PARAM_PATH");
                    bitmap = ImageUtil.decodeSampledBitmap(path, null);
                    break;
                case 4:
                    String assetPath = intent.getStringExtra("INTENT_PARAM_PATH");
                    bitmap = ImageUtil.loadAssetBitmap(this, assetPath);
                    break;
            }

            if (bitmap != null) {
                BackgroundState p = presenter;
                // Image layers always get a handle created with zoom enabled (true), unlike text
                // layers, which follow the presenter's zoomable setting.
                TextEditorView handle = p.createLayerHandle(true);
                ImageLayer layer = new ImageLayer(p.editorView, handle, p.graphicHelper, p.textManager, ItemType.IMAGE);
                layer.imageView.setImageBitmap(bitmap);
                layer.bitmap = bitmap;
                // A layer holds either a bitmap or a drawable resource id, never both; bitmap
                // layers null the id.
                layer.drawableResId = null;
                p.addGraphic(layer);
            }
            return;
        }

        // Any other intent replaces the background, then a broadcast limited to this app's package
        // by setPackage tells other parts of the app that the background changed.
        loadSourceFromIntent(intent);
        Intent localIntent = new Intent("ACTION_BG_REPLACED");
        localIntent.setPackage(getApplicationContext().getPackageName());
        sendBroadcast(localIntent);
    }

    /** Xử lý dữ liệu ảnh/màu/gradient từ Intent */
    public final void loadSourceFromIntent(Intent intent) {
        Bitmap bitmap = null;
        // Type defaults to 2, so an intent without the extra is treated as a color source whose
        // color defaults to white.
        int type = intent.getIntExtra("INTENT_PARAM_SOURCE_TYPE", 2);
        sourceType = type;

        // Sizes are zeroed first so a color or gradient source never keeps the size of an earlier
        // picture.
        cropWidth = 0;
        imageWidth = 0;
        cropHeight = 0;
        imageHeight = 0;

        switch (type) {
            case 1:
                String path = intent.getStringExtra("INTENT_PARAM_PATH");
                int[] dimens = new int[2];
                // decodeSampledBitmap writes the full width and height into dimens, e.g. {1200, 800}.
                bitmap = ImageUtil.decodeSampledBitmap(path, dimens);
                imageWidth = dimens[0];
                imageHeight = dimens[1];
                // The crop size copies the picture size only under a free ratio; under a fixed
                // ratio it stays 0.
                if (isFreeRatio()) {
                    cropWidth = imageWidth;
                    cropHeight = imageHeight;
                }
                break;
            case 4:
                String assetPath = intent.getStringExtra("INTENT_PARAM_PATH");
                bitmap = ImageUtil.loadAssetBitmap(this, assetPath);
                imageWidth = bitmap.getWidth();
                imageHeight = bitmap.getHeight();
                if (isFreeRatio()) {
                    cropWidth = imageWidth;
                    cropHeight = imageHeight;
                }
                break;
            case 2:
                int color = intent.getIntExtra("INTENT_PARAM_COLOR", Color.WHITE);
                sourceColor = color;
                // A fully transparent color makes no bitmap, which sends control to the
                // transparent placeholder below; e.g. 0x00FF0000 has alpha 0 and shows the
                // placeholder.
                if (Color.alpha(color) == 0) {
                    break;
                }
                // A 1x1 bitmap of the color stands in for the source; the color itself is painted
                // as the view background below.
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                bitmap.setPixel(0, 0, color);
                break;
            case 3:
                GradientModel model = (GradientModel) intent.getSerializableExtra("INTENT_PARAM_GRADIENT");
                gradient = model;

                Drawable drawable = model.toDrawable();
                // The gradient is rendered into a square bitmap whose side comes from
                // ImageUtil.getBitmapSize, with the drawable stretched over the whole canvas.
                int size = ImageUtil.getBitmapSize(this);
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                break;
        }

        if (bitmap != null) {
            showProgress();
            BackgroundState p = presenter;
            // For color and gradient sources the bitmap is set as source, and when the presenter
            // is not in mode 0 the color (mode 3) or gradient (mode 4) becomes the view background
            // and the source view is hidden; the completion runnable then runs at once.
            if (type == 2) {
                int color = sourceColor;
                EditorTaskRunnable onDone = new EditorTaskRunnable(this, 4);
                p.setSource(bitmap);
                if (p.mode != 0) {
                    p.editorView.setBackgroundColor(color);
                    p.backgroundColor = color;
                    p.mode = 3;
                    p.editorView.getSource().setVisibility(View.INVISIBLE);
                }
                onDone.run();
            } else if (type == 3) {
                GradientModel gradientModel = gradient;
                EditorTaskRunnable onDone = new EditorTaskRunnable(this, 5);
                p.setSource(bitmap);
                if (p.mode != 0) {
                    GradientDrawable drawable = gradientModel.toDrawable();
                    p.editorView.setBackground(drawable);
                    p.backgroundGradient = gradientModel;
                    p.mode = 4;
                    p.editorView.getSource().setVisibility(View.INVISIBLE);
                }
                onDone.run();
            } else {
                // For pictures, the current mode decides the finish: mode 1 blurs, mode 2 makes a
                // mosaic, each calling onDone when done; other modes finish at once.
                EditorTaskRunnable onDone = new EditorTaskRunnable(this, 6);
                p.setSource(bitmap);
                int mode = p.mode;
                if (mode == 1) {
                    p.applyBlur(onDone);
                } else if (mode == 2) {
                    p.applyMosaic(onDone);
                } else {
                    onDone.run();
                }
            }
        } else {
            // Reached only for a transparent color, or a file or asset that could not be decoded.
            photoEditorView.getSource().setImageResource(R.drawable.bg_view_transparent);
        }
        pendingMode = FilterType.NONE;
    }

    /**
     * Chuẩn bị dữ liệu crop: lưu source bitmap vào file tạm (ucrop_in.png)
     * Không làm gì nếu không có source để crop
     */
    public final void startCrop() {
        // The cache file names must match the ones read back in the request 69 branch of
        // onActivityResult.
        File srcFile = getCropInputFile();
        File outFile = new File(getCacheDir(), "ucrop_out.png");

        Bitmap source = photoEditorView.getOriginalBm();
        if (source != null) {
            showProgressDialog(R.string.msg_init_start_crop);
            new SaveBitmapTask(this, srcFile, outFile, 0).execute(source);
        }
    }

    /**
     * Xử lý kết quả trả về từ màn nhập text / chọn sticker / chọn shape / crop
     * Với crop: cập nhật source bitmap hoặc bitmap của selectedItem (crop cho item)
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 builds a new text layer from the entered text and the saved default text
        // settings; an empty or missing text adds nothing.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK && data != null) {
                String text = data.getStringExtra("PARAM_TEXT_CONTENT");
                if (text == null || text.isEmpty()) return;

                TextDefaultSettings defaultSettings = AppHelpers.loadDefaultTextSettings(this);
                Map<PropertyType, Object> propertyList = new HashMap<>();

                int textColor = defaultSettings.getColor();
                propertyList.put(PropertyType.COLOR, textColor);

                // Align codes map as 0 to LEFT, 1 to RIGHT, 3 to NO_GRAVITY, and any other value,
                // e.g. 2, to CENTER.
                int alignType = AppHelpers.loadDefaultTextSettings(this).getAlign();
                int textAlign = Gravity.CENTER;
                if (alignType == 0) {
                    textAlign = Gravity.LEFT;
                } else if (alignType == 1) {
                    textAlign = Gravity.RIGHT;
                } else if (alignType == 3) {
                    textAlign = Gravity.NO_GRAVITY;
                }
                propertyList.put(PropertyType.GRAVITY, textAlign);

                // JUSTIFY is only put when true, so an absent key means not justified.
                boolean isJustify = defaultSettings.isJustify();
                if (isJustify) {
                    propertyList.put(PropertyType.JUSTIFY, true);
                }

                PresetFont preset = defaultSettings.getFont();
                // A font is only loaded when the preset has a non-empty asset path; the typeface
                // and its path are stored together.
                if (preset != null) {
                    String fontPath = preset.getRelativePath();
                    if (fontPath != null && !fontPath.isEmpty()) {
                        Typeface typeface = Typeface.createFromAsset(getAssets(), preset.getRelativePath());
                        propertyList.put(PropertyType.FONT_FAMILY, typeface);
                        propertyList.put(PropertyType.FONT_PATH, fontPath);
                    }
                }

                float textSize = defaultSettings.getTextSize();
                propertyList.put(PropertyType.SIZE, textSize);

                // Bold and italic combine into one style value, e.g. bold plus italic gives
                // Typeface.BOLD_ITALIC; neither set leaves TEXT_STYLE out of the map.
                boolean isBold = defaultSettings.isBold();
                if (isBold) {
                    if (defaultSettings.isItalic()) {
                        propertyList.put(PropertyType.TEXT_STYLE, Typeface.BOLD_ITALIC);
                    } else {
                        propertyList.put(PropertyType.TEXT_STYLE, Typeface.BOLD);
                    }
                } else if (defaultSettings.isItalic()) {
                    propertyList.put(PropertyType.TEXT_STYLE, Typeface.ITALIC);
                }

                boolean isUnderline = defaultSettings.isUnderline();
                if (isUnderline) {
                    if (defaultSettings.isStrike()) {
                        // Both paint flags when both are set.
                        // No entry is added when neither is set.
                        propertyList.put(PropertyType.TEXT_FLAG, Paint.UNDERLINE_TEXT_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        propertyList.put(PropertyType.TEXT_FLAG, Paint.UNDERLINE_TEXT_FLAG);
                    }
                } else if (defaultSettings.isStrike()) {
                    propertyList.put(PropertyType.TEXT_FLAG, Paint.STRIKE_THRU_TEXT_FLAG);
                }

                BackgroundState p = presenter;
                DrawingView drawView = p.drawView;
                // Freehand drawing is switched off before the text layer is added.
                drawView.drawEnabled = false;
                drawView.eraserMode = true;
                // Unlike image layers, the text layer's handle takes the presenter's zoomable
                // setting.
                TextEditorView defaultTextEditorView = p.createLayerHandle(p.zoomable);
                TextLayer textLayer = new TextLayer(p.editorView, defaultTextEditorView, p.graphicHelper, p.textConfig,
                        p.textManager);
                textLayer.textView.setText(text);
                TextView textView = textLayer.textView;

                // Typeface và style chỉ được áp một lần, dù gặp FONT_FAMILY hay TEXT_STYLE trước
                boolean typefaceApplied = false;
                for (Map.Entry<PropertyType, Object> entry : propertyList.entrySet()) {
                    Object value = entry.getValue();
                    // The cases are keyed by the enum's ordinal, so they depend on the declaration
                    // order of PropertyType; HashMap gives no fixed iteration order, which is why
                    // the font and style cases each check the other key.
                    switch (entry.getKey().ordinal()) {
                        case 0:
                            textView.setTextSize((Float) value);
                            break;
                        case 1:
                            textView.setTextColor((Integer) value);
                            break;
                        case 2:
                            textView.setGravity((Integer) value);
                            break;
                        case 3:
                            // Whichever of the font or style entry comes first sets the font, then
                            // applies the style on top of it, and marks the work done so the other
                            // entry is skipped.
                            if (!typefaceApplied) {
                                textView.setTypeface((Typeface) value);
                                if (propertyList.containsKey(PropertyType.TEXT_STYLE)) {
                                    int style = (Integer) propertyList.get(PropertyType.TEXT_STYLE);
                                    textView.setTypeface(textView.getTypeface(), style);
                                }
                                typefaceApplied = true;
                            }
                            break;
                        case 4:
                            if (value instanceof Drawable) {
                                textView.setBackground((Drawable) value);
                            } else if (value instanceof Integer) {
                                textView.setBackgroundColor((Integer) value);
                            }
                            break;
                        case 5:
                            if (value instanceof Integer) {
                                int appearance = (Integer) value;
                                // The one-argument setTextAppearance exists from API 23 (M); older
                                // versions need the Context overload.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    textView.setTextAppearance(appearance);
                                } else {
                                    textView.setTextAppearance(textView.getContext(), appearance);
                                }
                            }
                            break;
                        case 6:
                            if (!typefaceApplied) {
                                if (propertyList.containsKey(PropertyType.FONT_FAMILY)) {
                                    textView.setTypeface((Typeface) propertyList.get(PropertyType.FONT_FAMILY));
                                }
                                int style = (Integer) value;
                                textView.setTypeface(textView.getTypeface(), style);
                                typefaceApplied = true;
                            }
                            break;
                        case 7:
                            // Flags are ORed into the existing paint flags, so flags already on
                            // the TextView are kept.
                            textView.setPaintFlags(textView.getPaintFlags() | (Integer) value);
                            break;
                        case 8:
                            if (value instanceof TransformState) {
                                TransformState shadow = (TransformState) value;
                                textView.setShadowLayer(shadow.scale, shadow.offsetX, shadow.offsetY, shadow.index);
                            }
                        case 9:
                            if (value instanceof TextBorder) {
                                TextBorder border = (TextBorder) value;
                                GradientDrawable drawable = new GradientDrawable();
                                drawable.setCornerRadius(border.cornerRadius);
                                drawable.setStroke(border.borderWidth, border.borderColor);
                                drawable.setColor(border.bgColor);
                                textView.setBackground(drawable);
                            }
                            break;
                        case 10:
                            // Justification is only applied on API 26 (O) and later; on older
                            // versions a true value is ignored.
                            if ((Boolean) value && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                ApiHelper.setJustified(textView);
                            }
                            break;
                        default:
                            break;
                    }
                }
                Object sizeValue = propertyList.get(PropertyType.SIZE);
                // These values are copied into textInfo so the layer keeps its size and font
                // path apart from the TextView.
                textLayer.textInfo.fontSize = sizeValue == null ? 18.0f : (Float) sizeValue;
                Object pathValue = propertyList.get(PropertyType.FONT_PATH);
                textLayer.textInfo.fontPath = pathValue == null ? "" : (String) pathValue;
                p.addGraphic(textLayer);
            }
            return;
        }

        // Request 1001 edits the selected text layer: new text replaces its content, while an
        // empty or missing text removes the layer from the text manager.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null && selectedItem != null) {
                String content = data.getStringExtra("PARAM_TEXT_CONTENT");

                if (content != null && !content.isEmpty()) {
                    selectedItem.setText(content);
                } else {
                    presenter.textManager.remove(selectedItem);
                }
            }
            return;
        }

        // Request 1002 adds a sticker loaded from an asset path as an IMAGE layer.
        if (requestCode == 1002) {
            if (resultCode == RESULT_OK && data != null) {
                String assetPath = data.getStringExtra("PARAM_STICKER_PATH");
                if (assetPath == null || assetPath.isEmpty()) return;

                BackgroundState p = presenter;
                Bitmap bitmap = ImageUtil.loadAssetBitmap(this, assetPath);
                TextEditorView handle = p.createLayerHandle(true);
                ImageLayer layer = new ImageLayer(p.editorView, handle, p.graphicHelper, p.textManager, ItemType.IMAGE);
                layer.imageView.setImageBitmap(bitmap);
                layer.bitmap = bitmap;
                layer.drawableResId = null;
                p.addGraphic(layer);
            }
            return;
        }

        // Requests 1003 and 1004 load an asset and add it as a SHAPE layer.
        if (requestCode == 1003 || requestCode == 1004) {
            if (resultCode == RESULT_OK && data != null) {
                String assetPath = data.getStringExtra("PARAM_ASSET_PATH");
                if (assetPath == null || assetPath.isEmpty()) return;

                BackgroundState p = presenter;
                Bitmap bitmap = ImageUtil.loadAssetBitmap(this, assetPath);
                TextEditorView handle = p.createLayerHandle(true);
                ImageLayer layer = new ImageLayer(p.editorView, handle, p.graphicHelper, p.textManager, ItemType.SHAPE);
                layer.imageView.setImageBitmap(bitmap);
                layer.bitmap = bitmap;
                layer.drawableResId = null;
                p.addGraphic(layer);
            }
            return;
        }

        // Requests 1005 and 1006 add a SHAPE layer from a drawable resource id; id 0 means no
        // choice and adds nothing.
        if (requestCode == 1005 || requestCode == 1006) {
            if (resultCode == RESULT_OK && data != null) {
                int resId = data.getIntExtra("PARAM_DRAWABLE_ID", 0);
                if (resId == 0) {
                    return;
                }

                BackgroundState p = presenter;
                TextEditorView handle = p.createLayerHandle(true);
                ImageLayer layer = new ImageLayer(p.editorView, handle, p.graphicHelper, p.textManager, ItemType.SHAPE);
                layer.imageView.setImageResource(resId);
                layer.drawableResId = resId;
                layer.bitmap = null;
                p.addGraphic(layer);
            }
            return;
        }

        // Request 69 is the crop result: the output URI only needs to be present, since the bitmap
        // is decoded from the cache file named in startCrop.
        if (requestCode == 69) {
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getParcelableExtra("com.textonphoto.ucrop.OutputUri");
                if (uri != null) {
                    Bitmap bitmap =
                            ImageUtil.decodeSampledBitmap(new File(getCacheDir(), "ucrop_out.png").getAbsolutePath(), null);
                    if (cropForItem) {
                        if (selectedItem != null) {
                            selectedItem.setBitmap(bitmap);
                        }
                    } else {
                        // A cropped source has a new size, so the sizes are zeroed before it is
                        // set.
                        cropWidth = 0;
                        imageWidth = 0;
                        cropHeight = 0;
                        imageHeight = 0;
                        setSourceBitmap(bitmap);
                    }
                }
            }
            // Result code 96 shows an error toast; either way cropForItem is reset.
            if (resultCode == 96) {
                ImageUtil.showLongToast(this, R.string.msg_temp_error);
            }
            cropForItem = false;
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // Stops the presenter's worker thread before the activity is torn down.
        presenter.workerThread.quit();
        super.onDestroy();
    }

    /** Ẩn progress khi editor không còn alive */
    public final void hideProgressIfIdle() {
        // Skipped when the activity is finishing or destroyed, so a late completion callback does
        // not touch its views.
        if (!isFinishingOrDestroyed()) {
            layoutProgressProcImg.setVisibility(View.GONE);
        }
    }

    /** Thêm một graphic mới tạo từ selectedItem */
    public final void applyItemChanges() {
        // Builds a new graphic from the selected item with a fresh zoomable handle and adds it;
        // nothing happens with no selection.
        OverlayHandles item = selectedItem;
        BackgroundState p = presenter;
        if (item != null) {
            p.addGraphic(item.create(p.createLayerHandle(true)));
        }
    }

    /** Mở control fragment theo loại item đang chọn */
    public final void openControlForSelected() {
        // The stack is cleared first so the chosen panel is pushed onto the home state instead of
        // stacking on an older panel.
        clearBackStack();
        if (selectedItem != null) {
            // Types not listed here open no control.
            switch (selectedItem.getItemType()) {
                case TEXT:
                    openControlFragment(ToolMenuFrag.class);
                    break;
                case IMAGE:
                    openControlFragment(ImageControlFrag.class);
                    break;
                case SHAPE:
                    openControlFragment(ShapeControlFrag.class);
                    break;
            }
        }
    }

    /** Pop back stack về "bs_home", ẩn nút back */
    public final void clearBackStack() {
        try {
            FragmentManager fm = getSupportFragmentManager();
            // Pops the entry named bs_home and everything above it; the catch ignores any
            // exception, and the back button is only hidden when the pop call returns normally.
            fm.popBackStack("bs_home", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            vBackControl.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * Push control fragment vào back stack với tên "bs_home", hiện nút back
     */
    public final void openControlFragment(Class fragmentClass) {
        // Each panel replaces the container content under the name bs_home, so clearBackStack can
        // pop it back out; the check throws IllegalStateException when the transaction forbids the
        // back stack.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.vg_control_container, fragmentClass, null);
        ft.setReorderingAllowed(true);
        if (!ft.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack("bs_home");
        ft.commit();
        vBackControl.setVisibility(View.VISIBLE);
    }

    /**
     * Push control fragment vào back stack không kèm tên, hiện nút back
     */
    public final void openControlFragmentNoBack(Class fragmentClass) {
        // Same as openControlFragment, but the entry has no name, so it is only removed when a pop
        // reaches it.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.vg_control_container, fragmentClass, null);
        ft.setReorderingAllowed(true);
        if (!ft.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack(null);
        ft.commit();
        vBackControl.setVisibility(View.VISIBLE);
    }

    /** Push BaseColorFrag vào back stack không kèm tên */
    public final void showControlFragment(BaseColorFrag fragment) {
        // Takes a fragment instance rather than a class, so the caller can set it up before it is
        // shown.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.vg_control_container, fragment);
        ft.setReorderingAllowed(true);
        if (!ft.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack(null);
        ft.commit();
        vBackControl.setVisibility(View.VISIBLE);
    }

    /**
     * Hiển thị ControlHandDrawFrag lên vùng control, push vào back stack "bs_home"
     */
    public final void pushControlFragment(ControlHandDrawFrag fragment) {
        // Takes a hand-draw panel instance and pushes it under bs_home, so clearBackStack pops it
        // too.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.vg_control_container, fragment);
        ft.setReorderingAllowed(true);
        if (!ft.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        ft.addToBackStack("bs_home");
        ft.commit();
        vBackControl.setVisibility(View.VISIBLE);
    }

    /** Callback khi nút back toolbar được click */
    @Override
    public final void onToolbarBack() {
        showExitConfirm();
    }

    @Override
    public final void onBackPressed() {
        // With no panels on the stack back asks to leave the editor; with exactly one panel and a
        // selection it clears the overlays instead of popping; with one panel and no selection it
        // hides the back button, then pops.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count <= 0) {
            showExitConfirm();
        } else {
            if (count == 1) {
                if (selectedItem != null) {
                    presenter.controller.clearOverlays();
                    return;
                }
                vBackControl.setVisibility(View.GONE);
            }
            super.onBackPressed();
        }
    }

    /** Dialog xác nhận thoát editor */
    public final void showExitConfirm() {
        // The No button only closes the dialog; Yes is handled by DialogButtonListener with code
        // 0.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_confirm_exit_editor);
        builder.setMessage(R.string.msg_confirm_exit_editor);
        builder.setNegativeButton(R.string.msg_no, null);
        builder.setPositiveButton(R.string.msg_yes, new DialogButtonListener(this, 0));
        builder.create().show();
    }

    /**
     * The on-screen back arrow behaves exactly like the system back key.
     */
    @OnClick(R.id.iv_back_control)
    public void onBackFeature() {
        onBackPressed();
    }

    /**
     * A tap on the editor outside any layer clears the overlays.
     */
    @OnClick(R.id.photoEditorView)
    public void onClickOutsideObj() {
        presenter.controller.clearOverlays();
    }

    @OnClick(R.id.iv_done)
    public void onSaveResult() {
        // The progress dialog stays up while ExportTask renders the editor view and its layers;
        // overwrite is false, and the result goes to a Dispatcher with code 17.
        showProgressDialog(R.string.message_processing);
        SaveOptions options = new SaveOptions();
        options.overwrite = false;
        SaveOptions saveOptions = new SaveOptions(options);
        BackgroundState p = presenter;
        Dispatcher dispatcher = new Dispatcher(this, 17);
        PhotoEditorView editorView = p.editorView;
        ImageView sourceView = editorView.getSource();
        if (sourceView.getDrawable() != null) {
            ((BitmapDrawable) sourceView.getDrawable()).getBitmap();
        }
        ExportTask task = new ExportTask(editorView, p.controller);
        task.callback = dispatcher;
        task.options = saveOptions;
        task.execute();
    }

    /**
     * Raises the overlay that isBusy reports.
     */
    public final void showProgress() {
        layoutProgressProcImg.setVisibility(View.VISIBLE);
    }

    /** Lật ngang source bitmap hiện tại */
    public final void flipHorizontal() {
        // preScale(-1, 1) mirrors across the vertical axis; the size stays the same, so imageWidth
        // and imageHeight are kept.
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        Bitmap source = photoEditorView.getOriginalBm();
        if (source != null) {
            setSourceBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
        }
    }

    /** Lật dọc source bitmap hiện tại */
    public final void flipVertical() {
        // preScale(1, -1) mirrors across the horizontal axis; sizes stay the same.
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);
        Bitmap source = photoEditorView.getOriginalBm();
        if (source != null) {
            setSourceBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
        }
    }

    /** Xoay 90 độ source bitmap và hoán đổi imageWidth/imageHeight */
    public final void rotateImage90() {
        // A 90 degree turn swaps the size, e.g. 1200x800 becomes 800x1200; crop sizes follow only
        // if they were non-zero, so a fixed ratio keeps them at 0.
        Matrix matrix = new Matrix();
        matrix.preRotate(90.0f);
        Bitmap source = photoEditorView.getOriginalBm();
        if (source != null) {
            setSourceBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));

            int tmpW = imageWidth;
            imageWidth = imageHeight;
            imageHeight = tmpW;

            if (cropWidth > 0) {
                cropWidth = imageWidth;
            }
            if (cropHeight > 0) {
                cropHeight = imageHeight;
            }
        }
    }

    /** Áp cấu hình nền mới và gửi yêu cầu xử lý lại nền cho worker */
    public final void applyBackgroundSettings(BackgroundSettings settings) {
        // Nothing is sent without an original bitmap. The four values are copied into the
        // presenter's own settings object, and a clone goes into the message so later changes do
        // not alter a queued job.
        BackgroundState p = presenter;
        Bitmap originalBm = p.editorView.getOriginalBm();
        if (originalBm != null) {
            BackgroundSettings current = p.backgroundSettings;
            current.mode = settings.mode;
            current.brightness = settings.brightness;
            current.blurSize = settings.blurSize;
            current.mosaicSize = settings.mosaicSize;
            Handler handler = p.workerHandler;
            // Any queued message 1 is removed first, so quick changes leave only the latest
            // request waiting; this message carries no completion callback.
            handler.removeMessages(1);
            handler.obtainMessage(1,
                    new Object[]{originalBm, current.clone(), p.appliedFilter, p.mode,
                            ((ConstraintLayout.LayoutParams) p.editorView.getLayoutParams()).dimensionRatio, null})
                    .sendToTarget();
        }
    }

    /** Set source bitmap và hiện progress */
    public final void setSourceBitmap(Bitmap bitmap) {
        // The bitmap is set on the view without showing it, then message 5 asks the worker to
        // process it with the current settings, filter, mode and ratio; any queued message 5 is
        // dropped, and onDone (code 1) is the last item in the payload.
        showProgress();
        BackgroundState p = presenter;
        EditorTaskRunnable onDone = new EditorTaskRunnable(this, 1);
        p.editorView.setSourceBitmapNotShow(bitmap);
        Handler handler = p.workerHandler;
        handler.removeMessages(5);
        handler.obtainMessage(5,
                new Object[]{bitmap, p.backgroundSettings.clone(), p.appliedFilter, p.mode,
                        ((ConstraintLayout.LayoutParams) p.editorView.getLayoutParams()).dimensionRatio, onDone})
                .sendToTarget();
    }

    /** Set aspect ratio của editor, gửi broadcast "ControlFitBgFrag_ACTION_CHANGE_RATIO" để cập nhật UI */
    public final void setAspectRatio(String ratio) {
        // Setting the current ratio again returns at once, so no work is repeated.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) photoEditorView.getLayoutParams();
        String current = params.dimensionRatio;

        if (ratio.equals(current)) {
            return;
        }

        params.dimensionRatio = ratio;
        photoEditorView.requestLayout();

        // "0:0" is the free ratio: the view background is cleared, the source is shown again, mode
        // goes to 0 and the crop size follows the picture, e.g. 1200x800.
        if (ratio.equals("0:0")) {
            presenter.editorView.setBackground(null);
            presenter.editorView.getSource().setVisibility(View.VISIBLE);
            presenter.mode = 0;
            cropWidth = imageWidth;
            cropHeight = imageHeight;
        } else {
            // A fixed ratio zeroes the crop size; the background is only rebuilt when coming from
            // the free ratio.
            cropWidth = 0;
            cropHeight = 0;

            if (current.equals("0:0")) {
                if (sourceType == 2) {
                    int color = sourceColor;
                    // isFreeRatio now reads the newly set ratio, so it is false unless that ratio
                    // is empty.
                    if (!isFreeRatio()) {
                        presenter.editorView.setBackgroundColor(color);
                        presenter.backgroundColor = color;
                        presenter.mode = 3;
                    }
                    presenter.editorView.getSource().setVisibility(View.INVISIBLE);
                } else if (sourceType == 3) {
                    GradientModel gradientModel = gradient;
                    if (!isFreeRatio()) {
                        GradientDrawable drawable = gradientModel.toDrawable();
                        presenter.editorView.setBackground(drawable);
                        presenter.backgroundGradient = gradientModel;
                        presenter.mode = 4;
                    }
                    presenter.editorView.getSource().setVisibility(View.INVISIBLE);
                } else {
                    // Picture sources are blurred for the new frame, with progress shown, and only
                    // this branch sends the ratio change broadcast, limited to this app's package.
                    if (!isFreeRatio()) {
                        showProgress();
                        presenter.applyBlur(new EditorTaskRunnable(this, 3));
                    }
                    Intent broadcastIntent = new Intent("ControlFitBgFrag_ACTION_CHANGE_RATIO");
                    broadcastIntent.setPackage(getApplicationContext().getPackageName());
                    sendBroadcast(broadcastIntent);
                }
            }
        }
    }

    /**
     * Input file for the crop screen, written by startCrop.
     */
    public final File getCropInputFile() {
        return new File(getCacheDir(), "ucrop_in.png");
    }

    public final String getAspectRatio() {
        return ((ConstraintLayout.LayoutParams) photoEditorView.getLayoutParams()).dimensionRatio;
    }

    /**
     * Null, empty and "0:0" all count as free; e.g. "1:1" is not.
     */
    public final boolean isFreeRatio() {
        String ratio = getAspectRatio();
        if (ratio == null || ratio.isEmpty()) {
            return true;
        }
        return ratio.equals("0:0");
    }

    @Override
    public final void onEditorUpdated() {
    }

    /** A tapped layer becomes the selection and its tool menu opens. */
    @Override
    public final void onItemSelected(OverlayHandles layer) {
        selectedItem = layer;
        // The follow-up runs later on the main thread through the back button's message queue.
        vBackControl.post(new EditorTaskRunnable(this, 2));
    }

    /** The selection was cleared: the panels go back to the main menu. */
    @Override
    public final void onItemDeselected() {
        // Clearing the stack puts the main menu panel back in the container.
        selectedItem = null;
        clearBackStack();
    }

    /** True while the background is being processed (the progress overlay is up). */
    public final boolean isBusy() {
        return layoutProgressProcImg.getVisibility() == View.VISIBLE;
    }

    /**
     * Color picker events are passed to whichever listener a panel has set, and are ignored when
     * none is set.
     */
    @Override
    public final void onColorSelected(int dialogId, int color) {
        if (colorPickerListener != null) {
            colorPickerListener.onColorSelected(dialogId, color);
        }
    }

    @Override
    public final void onDialogDismissed(int dialogId) {
        if (colorPickerListener != null) {
            colorPickerListener.onDialogDismissed(dialogId);
        }
    }
}
