/*
 * Supplies ViewPager2 pages for three screens, chosen by mode. Mode -1 is the quote categories and
 * is set only by the activity constructor. Mode 0 is the three position pages and mode 1 the three
 * text background pages. createFragment and getItemCount both branch on the same mode, so the page
 * count and the pages built always agree.
 */
package pager;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import image.text.addtext.textonphoto.helper.QuoteLibrary;
import image.text.addtext.textonphoto.ui.control.position.PagePosManualFrag;
import image.text.addtext.textonphoto.ui.control.position.PagePosRelativeFrag;
import image.text.addtext.textonphoto.ui.control.position.PagePosRotateFrag;
import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgBorderFrag;
import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgColorFrag;
import image.text.addtext.textonphoto.ui.control.textbg.ControlTextBgRoundFrag;
import quote.QuotePageFragment;

/**
 * Pages of three tab screens: the quote categories of EditTextActivity (mode -1), the position
 * pages move/align/rotate (mode 0) and the text background pages colour/round/border (mode 1).
 */
public final class QuotePagerAdapter extends FragmentStateAdapter {
    public final int mode;
    public final FragmentActivity activity;

    public QuotePagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        this.mode = -1;
    }

    public QuotePagerAdapter(@NonNull Fragment fragment, int mode) {
        super(fragment);
        // The activity is kept for QuoteLibrary lookups; requireActivity throws if the fragment is
        // not attached yet.
        this.activity = fragment.requireActivity();
        this.mode = mode;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (mode) {
            case 0:
                // Position 0 gives move, 1 align, and any other position rotate.
                return position == 0 ? new PagePosManualFrag() : position == 1 ? new PagePosRelativeFrag() : new PagePosRotateFrag();
            case 1:
                return position == 0 ? new ControlTextBgColorFrag() : position == 1 ? new ControlTextBgRoundFrag() : new ControlTextBgBorderFrag();
            default:
                Fragment page = new QuotePageFragment();
                Bundle args = new Bundle();
                // Each quote page gets its category name under QUOTE_CATE, taken from the same
                // categoryNames list whose size getItemCount reports; for example, position 2 is
                // the third category.
                args.putString("QUOTE_CATE", QuoteLibrary.getInstance(activity).categoryNames.get(position));
                page.setArguments(args);
                return page;
        }
    }

    @Override
    public int getItemCount() {
        // Any mode of 0 or more yields three pages.
        return mode >= 0 ? 3 : QuoteLibrary.getInstance(activity).categoryNames.size();
    }
}
