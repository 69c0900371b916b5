package fitcontrols;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import image.text.addtext.textonphoto.ui.control.fit.ControlFitBgFrag;
import image.text.addtext.textonphoto.ui.control.fit.ControlFitRatioFrag;

/**
 * Pages of the screen-ratio panel: the ratio list, then (unless the source is a colour or a
 * gradient) the fit-background page.
 */
public final class ControlFitPagerAdapter extends FragmentStateAdapter {
    public final boolean showColorOption;

    public ControlFitPagerAdapter(Fragment fragment, boolean showColorOption) {
        super(fragment);
        this.showColorOption = showColorOption;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new ControlFitRatioFrag() : new ControlFitBgFrag();
    }

    @Override
    public int getItemCount() {
        return showColorOption ? 2 : 1;
    }
}
