/*
 * Builds the text overlay of the photo editor and makes copies of it. The super constructor runs
 * bindViews, which sets textView, so the constructor body can use it before it creates the shadow,
 * background and font state and calls attach. refresh pushes transform onto textView as a shadow,
 * and updateBackground pushes bgStyle onto it as a drawable. create makes a fresh TextLayer,
 * copies the visible text attributes and those three state objects onto it, then reapplies them
 * through refresh and updateBackground.
 */
package app.editor.model;

import editor.TextBorder;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.edittext.EditTextActivity;
import ja.burhanrashid52.photoeditor.BorderTextView;
import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * A text layer. transform holds its shadow (scale = radius, offsetX/offsetY, index = colour),
 * bgStyle its background box and textInfo its font path and size.
 */
public class TextLayer extends OverlayHandles {
    /** Font asset path ("" = default font) and size in sp of a text layer. */
    public static class TextInfo {
        public String fontPath = "";
        public float fontSize = 18f;
    }

    // Assigned in bindViews, which runs inside the super constructor: no initialiser here.
    public BorderTextView textView;
    public TransformState transform;
    public TextBorder bgStyle;
    public TextInfo textInfo;

    public TextLayer(PhotoEditorView editorView, TextEditorView handle, ViewState state, Typeface textConfig,
                     LayerManager manager) {
        super(editorView.getContext(), manager);
        transform = new TransformState();
        bgStyle = new TextBorder();
        textInfo = new TextInfo();
        // A null typeface keeps the font from the layout; create passes null here and copies the
        // source's typeface onto the copy afterwards.
        if (textConfig != null) {
            textView.setTypeface(textConfig);
        }
        // This runs after transform, bgStyle and textInfo are assigned, so they are non-null by
        // the time the layer is attached.
        attach(handle, state);
    }

    @Override
    public void bindViews(View view) {
        // This runs during the super constructor, before any field initialiser of this class would
        // run, which is why textView has none.
        textView = view.findViewById(R.id.v_content);
        // The button may be absent, so the listener is set only when the button exists.
        if (changeTextButton != null) {
            changeTextButton.setOnClickListener(v -> {
                // The button's context must be an Activity, or this cast throws
                // ClassCastException.
                Activity activity = (Activity) v.getContext();
                Intent intent = new Intent(activity, EditTextActivity.class);
                // The current text seeds the editing screen, and request code 1001 marks the reply
                // that comes back in the activity's onActivityResult.
                intent.putExtra("PARAM_TEXT_CONTENT", textView.getText().toString());
                activity.startActivityForResult(intent, 1001);
            });
        }
    }

    @Override
    public void setText(String s) {
        textView.setText(s);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_layer_text;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.TEXT;
    }

    /** Applies transform as the text shadow. */
    public void refresh() {
        // The arguments are blur radius, dx, dy and colour, all in pixels. For example, scale 4
        // with offsets 2 and 2 gives a 4 px blur shifted 2 px right and 2 px down.
        textView.setShadowLayer(transform.scale, transform.offsetX, transform.offsetY, transform.index);
    }

    /** Applies bgStyle as the text background. */
    public void updateBackground() {
        // A new drawable is built on each call, so a change to bgStyle shows only after this
        // method runs again.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(bgStyle.cornerRadius);
        drawable.setStroke(bgStyle.borderWidth, bgStyle.borderColor);
        drawable.setColor(bgStyle.bgColor);
        textView.setBackground(drawable);
    }

    @Override
    public OverlayHandles create(TextEditorView handle) {
        // handle becomes the new layer's editor view, and the other arguments are taken from
        // manager.
        TextLayer copy = new TextLayer(manager.editorView, handle, manager.state, null, manager);
        BorderTextView t = copy.textView;
        t.setText(textView.getText());
        t.setTypeface(textView.getTypeface());
        // getTextSize returns pixels, so COMPLEX_UNIT_PX keeps the size exact instead of scaling
        // it again as sp.
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize());
        t.setTextColor(textView.getTextColors());
        t.setGravity(textView.getGravity());
        t.setPaintFlags(textView.getPaintFlags());
        t.setLetterSpacing(textView.getLetterSpacing());
        t.setLineSpacing(textView.getLineSpacingExtra(), textView.getLineSpacingMultiplier());
        // setJustificationMode exists only from API 26, so older devices keep the default
        // justification.
        if (Build.VERSION.SDK_INT >= 26) {
            t.setJustificationMode(textView.getJustificationMode());
        }
        t.setBorderTextColor(textView.getBorderTextColor());
        t.setBorderTextWidth(textView.getBorderTextWidth());
        // The shadow state is cloned so that the copy's shadow can change without affecting this
        // layer.
        copy.transform = (TransformState) transform.clone();
        copy.refresh();
        // The fields are copied into the copy's own TextBorder, so the two layers never share one
        // border object.
        copy.bgStyle.bgColor = bgStyle.bgColor;
        copy.bgStyle.borderColor = bgStyle.borderColor;
        copy.bgStyle.borderWidth = bgStyle.borderWidth;
        copy.bgStyle.cornerRadius = bgStyle.cornerRadius;
        // The background is rebuilt only when this layer has one; otherwise the copy keeps no
        // background drawable.
        if (textView.getBackground() != null) {
            copy.updateBackground();
        }
        copy.textInfo.fontPath = textInfo.fontPath;
        copy.textInfo.fontSize = textInfo.fontSize;
        return copyPlacement(copy);
    }
}
