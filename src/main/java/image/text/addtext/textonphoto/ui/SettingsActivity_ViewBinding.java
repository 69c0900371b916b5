/*
 * Connects SettingsActivity to its layout: the constructor finds each required view by id, fills
 * six of the activity's view fields, and gives six clickable rows a SettingsClickListener holding
 * the activity and an index from 0 to 5. Each clickable row is also kept in this binding so unbind
 * can detach its listener. unbind works only once: it clears the activity's fields, the listeners
 * and this class's references, then the parent's bindings, and a second call throws
 * IllegalStateException.
 */
package image.text.addtext.textonphoto.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import image.text.addtext.textonphoto.R;

import app.listener.SettingsClickListener;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Activity being bound; unbind sets it to null, and a null here is how a repeated unbind is
     * detected.
     */
    public SettingsActivity target8;
    /**
     * Clickable rows are kept here so unbind can remove their listeners; only the rate and
     * remove-ads rows also reach activity fields.
     */
    public View rateItem;
    public View removeAdsItem;
    public View shareItem;
    public View feedbackItem;
    public View textSettingItem;
    public View changeHomeBgItem;

    public SettingsActivity_ViewBinding(SettingsActivity target8, View source) {
        super(target8, source);
        this.target8 = target8;

        // The second listener argument selects which SettingsActivity handler is called.
        View view = Utils.findRequiredView(source, R.id.ll_item_rate, "field 'vgItemRate' and method 'onRateApp'");
        // The view is found once and used twice: cast to ViewGroup for the activity field and kept
        // as is for the listener. Each message string is only the text of the error raised if the
        // id is absent or the cast fails.
        target8.vgItemRate = Utils.castView(view, R.id.ll_item_rate, "field 'vgItemRate'", ViewGroup.class);
        rateItem = view;
        rateItem.setOnClickListener(new SettingsClickListener(target8, 0));
        target8.vLineRate = Utils.findRequiredView(source, R.id.v_line_rate, "field 'vLineRate'");
        target8.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target8.adContainer = Utils.findRequiredViewAsType(source, R.id.vg_ads_container, "field 'adContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.ll_item_remove_ads, "field 'vgItemRemoveAds' and method 'onClickItemRemoveAds'");
        target8.vgItemRemoveAds = Utils.castView(view, R.id.ll_item_remove_ads, "field 'vgItemRemoveAds'", ViewGroup.class);
        removeAdsItem = view;
        removeAdsItem.setOnClickListener(new SettingsClickListener(target8, 1));
        target8.vLineRemoveAds = Utils.findRequiredView(source, R.id.line_remove_ads, "field 'vLineRemoveAds'");
        // Share, feedback, text-setting and home-background rows only take clicks; the activity
        // has no field for them.
        view = Utils.findRequiredView(source, R.id.ll_item_share, "method 'onShareApp'");
        shareItem = view;
        shareItem.setOnClickListener(new SettingsClickListener(target8, 2));
        view = Utils.findRequiredView(source, R.id.ll_item_feedback, "method 'onFeedBack'");
        feedbackItem = view;
        feedbackItem.setOnClickListener(new SettingsClickListener(target8, 3));
        view = Utils.findRequiredView(source, R.id.ll_item_text_setting, "method 'openTextSettings'");
        textSettingItem = view;
        textSettingItem.setOnClickListener(new SettingsClickListener(target8, 4));
        view = Utils.findRequiredView(source, R.id.ll_item_change_home_bg, "method 'openSelectHomeBg'");
        changeHomeBgItem = view;
        changeHomeBgItem.setOnClickListener(new SettingsClickListener(target8, 5));
    }

    @Override
    public final void unbind() {
        SettingsActivity target8 = this.target8;
        if (target8 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target8 = null;
            target8.vgItemRate = null;
            target8.vLineRate = null;
            target8.tvVersion = null;
            target8.adContainer = null;
            target8.vgItemRemoveAds = null;
            target8.vLineRemoveAds = null;
            // Listeners come off before the references are dropped, so the rows stop holding the
            // activity.
            rateItem.setOnClickListener(null);
            rateItem = null;
            removeAdsItem.setOnClickListener(null);
            removeAdsItem = null;
            shareItem.setOnClickListener(null);
            shareItem = null;
            feedbackItem.setOnClickListener(null);
            feedbackItem = null;
            textSettingItem.setOnClickListener(null);
            textSettingItem = null;
            changeHomeBgItem.setOnClickListener(null);
            changeHomeBgItem = null;
            // The parent's bindings are released last, after this class's own.
            super.unbind();
        }
    }
}
