/*
 * Connects MyImagesActivity's annotated fields and its three action buttons to the inflated
 * layout, and undoes this in unbind. Each lookup fails with the given description text when the id
 * is absent from root. Clicks go to MyImagesClickListener objects that each hold the activity and
 * a distinct index, 0, 1 or 2. The method named in the description beside each lookup is the one
 * that button stands for.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import createdimage.MyImagesClickListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.ui.BaseActivity_ViewBinding;

public class MyImagesActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind; a second unbind then finds it null and throws.
     */
    public MyImagesActivity target;

    /**
     * Button views are kept only so unbind can detach their listeners.
     */
    public View mulSelButton;
    public View shareMulButton;
    public View deleteMulButton;

    public MyImagesActivity_ViewBinding(MyImagesActivity primaryTarget, View root) {
        super(primaryTarget, root);
        target = primaryTarget;

        primaryTarget.rvListItem = Utils.findRequiredViewAsType(root, R.id.rv_list_item, "field 'rvListItem'", RecyclerView.class);
        primaryTarget.layoutMulActions = Utils.findRequiredViewAsType(root, R.id.ll_mul_actions, "field 'layoutMulActions'", ViewGroup.class);
        primaryTarget.tvNumSel = Utils.findRequiredViewAsType(root, R.id.tv_num_sel, "field 'tvNumSel'", TextView.class);
        primaryTarget.vgAdsRoot = Utils.findRequiredViewAsType(root, R.id.vg_ads_root, "field 'vgAdsRoot'", ViewGroup.class);
        primaryTarget.vgAdsContainer = Utils.findRequiredViewAsType(root, R.id.vg_ads_container, "field 'vgAdsContainer'", ViewGroup.class);

        View view = Utils.findRequiredView(root, R.id.iv_mul_sel, "method 'toggleMulSel'");
        mulSelButton = view;
        view.setOnClickListener(new MyImagesClickListener(primaryTarget, 0));

        view = Utils.findRequiredView(root, R.id.iv_share_mul, "method 'shareMul'");
        shareMulButton = view;
        view.setOnClickListener(new MyImagesClickListener(primaryTarget, 1));

        view = Utils.findRequiredView(root, R.id.iv_delete_mul, "method 'delMul'");
        deleteMulButton = view;
        view.setOnClickListener(new MyImagesClickListener(primaryTarget, 2));
    }

    @Override
    public final void unbind() {
        MyImagesActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before any other work, so a repeated call throws instead of touching
        // fields a second time.
        target = null;

        activity.rvListItem = null;
        activity.layoutMulActions = null;
        activity.tvNumSel = null;
        activity.vgAdsRoot = null;
        activity.vgAdsContainer = null;

        mulSelButton.setOnClickListener(null);
        mulSelButton = null;
        shareMulButton.setOnClickListener(null);
        shareMulButton = null;
        deleteMulButton.setOnClickListener(null);
        deleteMulButton = null;

        // The base class unbinds last, after this class has released its own fields.
        super.unbind();
    }
}
