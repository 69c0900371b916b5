/*
 * Binds EditorActivity's photo editor view, back control and processing-progress layout, and
 * attaches click listeners to the editor view, back control and done button with indexes 0, 1 and
 * 2. unbind nulls those fields and listeners, then hands off to the base binding for the toolbar
 * views.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import app.listener.EditorClickListener;

public class EditorActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Own target reference so a repeated unbind is caught before any field of EditorActivity is
   * touched.
   */
  public EditorActivity target3;

  public View photoEditorItemView;

  public View backControlView;

  public View doneView;

  public EditorActivity_ViewBinding(final EditorActivity target, View source) {
    super(target, source);

    this.target3 = target;

    View view;
    view = Utils.findRequiredView(source, R.id.photoEditorView, "field 'photoEditorView' and method 'onClickOutsideObj'");
    target.photoEditorView = Utils.castView(view, R.id.photoEditorView, "field 'photoEditorView'", PhotoEditorView.class);
    photoEditorItemView = view;
    view.setOnClickListener(new EditorClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.iv_back_control, "field 'vBackControl' and method 'onBackFeature'");
    target.vBackControl = view;
    backControlView = view;
    view.setOnClickListener(new EditorClickListener(target, 1));
    // This progress layout is bound as a field only; no listener is attached to it.
    target.layoutProgressProcImg = Utils.findRequiredView(source, R.id.fl_progress_process_img, "field 'layoutProgressProcImg'");
    // The done button is kept only for listener cleanup; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_done, "method 'onSaveResult'");
    doneView = view;
    view.setOnClickListener(new EditorClickListener(target, 2));
  }

  @Override
  public final void unbind() {
    EditorActivity target = this.target3;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target.photoEditorView = null;
    target.vBackControl = null;
    target.layoutProgressProcImg = null;

    photoEditorItemView.setOnClickListener(null);
    photoEditorItemView = null;
    backControlView.setOnClickListener(null);
    backControlView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    super.unbind();
  }
}
