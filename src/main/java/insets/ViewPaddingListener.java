package insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads the target view by the system bars' top and bottom insets, so content drawn under a
 * transparent status bar stays clear of the bars.
 */
public final class ViewPaddingListener implements OnApplyWindowInsetsListener {
    public final View target;

    public ViewPaddingListener(View target) {
        this.target = target;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        target.setPadding(target.getPaddingLeft(), bars.top, target.getPaddingRight(), bars.bottom);
        return insets;
    }
}
