/*
 * Lists the user's created images grouped by day of last change and drives multi-select sharing
 * and deleting. refreshList reads CreatedImage rows from the greenDAO session, drops rows whose
 * file is gone, and buckets the rest into day groups that CreatedImageAdapter renders. With more
 * than ten stored rows, that load goes to LoadImagesTask behind a progress dialog. selectedImages
 * is shared state: ImageViewHolder and the request-124 result branch rebuild it, and the share and
 * delete actions read it. Below Android 11 the first load waits for storage permission.
 */
package image.text.addtext.textonphoto.ui.myimage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdView;

import ads.AdTimingHelper;

import androidx.core.content.ContextCompat;

import createdimage.CreatedImageAdapter;
import createdimage.GroupSelectionListener;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.DbManager;
import image.text.addtext.textonphoto.model.CreatedImage;
import image.text.addtext.textonphoto.model.CreatedImageDao;
import image.text.addtext.textonphoto.model.CreatedImageGroup;
import image.text.addtext.textonphoto.model.DaoSession;
import image.text.addtext.textonphoto.model.Image;
import image.text.addtext.textonphoto.ui.BaseActivity;
import image.text.addtext.textonphoto.util.ImageUtil;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.listener.DialogButtonListener;

import org.greenrobot.greendao.DaoException;

import androidx.core.app.ActivityCompat;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class MyImagesActivity extends BaseActivity implements GroupSelectionListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the storage request made
     * in onCreate.
     */
    private static final int PERMISSION_STORAGE = 324;

    /**
     * Every CreatedImage loaded by loadImages, oldest DateModified first, with missing files
     * already removed.
     */
    public List allImages;
    /**
     * Day groups built from allImages; this list is what the adapter shows, so row indexes are
     * group indexes.
     */
    public final ArrayList groups = new ArrayList();

    @BindView(R.id.rv_list_item)
    RecyclerView rvListItem;
    @BindView(R.id.ll_mul_actions)
    ViewGroup layoutMulActions;
    @BindView(R.id.tv_num_sel)
    TextView tvNumSel;
    @BindView(R.id.vg_ads_root)
    ViewGroup vgAdsRoot;
    @BindView(R.id.vg_ads_container)
    ViewGroup vgAdsContainer;

    public CreatedImageAdapter adapter;
    public AdView adView;
    /**
     * Images ticked in select mode; cleared when select mode starts and after a delete, and
     * rebuilt for request 124.
     */
    public final ArrayList selectedImages = new ArrayList();

    // Deletes the selected files and removes the deleted ones from the database.
    public static void deleteSelectedImages(MyImagesActivity activity) {
        ArrayList selected = activity.selectedImages;
        ArrayList deletedImages = new ArrayList<>(selected.size());
        for (CreatedImage model : (ArrayList<CreatedImage>) selected) {
            // Only files whose delete() returns true lose their database rows, so a file that
            // could not be removed stays listed.
            if (new File(model.getPath()).delete()) {
                deletedImages.add(model);
            }
        }
        // With no file deleted nothing is refreshed, and the selection and action bar stay as they
        // are.
        if (deletedImages.size() > 0) {
            DbManager dbManager = DbManager.getInstance(activity);
            DaoSession session = dbManager.session;
            if (session != null) {
                // CreatedImage rows go first, then any Image rows found by the same paths, each
                // batch in one transaction.
                session.getCreatedImageDao().deleteInTx(deletedImages);
                ArrayList images = new ArrayList<>(deletedImages.size());
                for (CreatedImage model : (ArrayList<CreatedImage>) deletedImages) {
                    Image image = dbManager.findImageByPath(model.getPath());
                    if (image != null) {
                        images.add(image);
                    }
                }
                if (images.size() > 0) {
                    session.getImageDao().deleteInTx(images);
                }
            }
            // Reloads without an interstitial, then clears the selection and hides the action bar.
            activity.refreshList(false);
            selected.clear();
            activity.layoutMulActions.setVisibility(View.GONE);
        }
    }

    public final void loadImages() {
        DaoSession session = DbManager.getInstance(this).session;
        if (session != null) {
            QueryBuilder builder = session.getCreatedImageDao().queryBuilder();
            // Ascending order is what the grouping loop relies on: images of the same day end up
            // next to each other.
            builder.orderAsc(CreatedImageDao.Properties.DateModified);
            Query query = builder.build();
            // A query may only be run on the thread that built it; list() throws DaoException otherwise
            allImages = query.list();
        } else {
            allImages = new ArrayList<>();
        }

        ArrayList wrongImages = new ArrayList();
        // Walking backwards lets remove(i) run without shifting the indexes still to be visited.
        for (int i = allImages.size() - 1; i >= 0; i--) {
            CreatedImage model = (CreatedImage) allImages.get(i);
            File file = new File(model.getPath());
            if (!file.exists()) {
                allImages.remove(i);
                wrongImages.add(model);
            }
        }

        // Stale rows are deleted only after the scan, through DbManager, so the list is not
        // changed while it is being walked.
        for (CreatedImage model : (ArrayList<CreatedImage>) wrongImages) {
            DbManager.getInstance(this).deleteCreatedImage(model);
        }

        groups.clear();
        // Day key in the device's default time zone; e.g. images changed at 09:00 and 21:00 on one
        // day share a key and a group, and one from the next day opens a new group.
        @SuppressLint("SimpleDateFormat") DateFormat gf = new SimpleDateFormat("yyyy-MM-dd");
        String gKey = "";
        CreatedImageGroup group = null;
        for (CreatedImage model : (List<CreatedImage>) allImages) {
            String key = gf.format(new Date(model.getDateModified()));
            if (key.equals(gKey)) {
                group.addImg(model);
            } else {
                // A change of key closes the current group before opening the next.
                if (group != null) groups.add(group);
                group = new CreatedImageGroup(key);
                group.addImg(model);
                gKey = key;
            }
        }

        // The last group is only closed here; without this line the newest day would never be
        // listed.
        if (group != null) groups.add(group);
    }

    public final void refreshList(boolean delayShowInterstitial) {
        DaoSession session = DbManager.getInstance(this).session;
        int count = 0;
        if (session != null) {
            count = (int) session.getCreatedImageDao().count();
        }
        // count includes rows whose files are gone, since it is taken before loadImages prunes
        // them; at ten or fewer, the load runs inline and a fresh adapter is set.
        if (count > 10) {
            showProgressDialog(R.string.message_processing);
            new LoadImagesTask(this, delayShowInterstitial).execute();
        } else {
            loadImages();
            adapter = new CreatedImageAdapter(this, groups, this, 0);
            rvListItem.setAdapter(adapter);

            if (delayShowInterstitial) {
                AdTimingHelper.showInterstitial(this);
            }
        }
    }

    @OnClick(R.id.iv_mul_sel)
    public void toggleMulSel() {
        if (adapter == null) return;

        // Entering select mode resets the label and clears the selection; leaving it only hides
        // the action bar.
        adapter.setSelectMode(!adapter.selectMode);
        if (adapter.selectMode) {
            layoutMulActions.setVisibility(View.VISIBLE);
            tvNumSel.setText("(0)");
            selectedImages.clear();
        } else {
            layoutMulActions.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_delete_mul)
    public void delMul() {
        if (selectedImages.isEmpty()) {
            ImageUtil.showShortToast(this, R.string.msg_my_img_no_img_select);
            return;
        }

        // Exactly one selected image picks the singular confirmation text.
        int msgId = selectedImages.size() == 1 ? R.string.msg_my_img_confirm_del_one : R.string.msg_my_img_confirm_del_mul;

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.mi_delete);
        dialog.setMessage(msgId);
        dialog.setNegativeButton(R.string.msg_no, null);
        // Confirming goes to DialogButtonListener; setCanceledOnTouchOutside(false) means only the
        // two buttons or back close the dialog.
        dialog.setPositiveButton(R.string.msg_yes, new DialogButtonListener(this, 1));
        AlertDialog alertDialog = dialog.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @OnClick(R.id.iv_share_mul)
    public void shareMul() {
        if (selectedImages.isEmpty()) {
            ImageUtil.showShortToast(this, R.string.msg_my_img_no_img_select);
            return;
        }

        // First tries content URIs from FileProvider under the authority package name +
        // ".fileprovider", with a read grant; any exception, such as getUriForFile rejecting a
        // path outside its configured roots, falls back to raw paths parsed as URIs without a
        // grant.
        try { //FileProvider
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            ArrayList<Uri> arrayList = new ArrayList<Uri>();
            for (CreatedImage createdImage : (ArrayList<CreatedImage>) selectedImages) {
                File file = new File(createdImage.getPath());
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                arrayList.add(uri);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
            startActivity(Intent.createChooser(intent, getString(R.string.title_share_file)));
        } catch (Exception e) {
            Log.d("text_on_photo", e.getMessage(), e);
            try { //Uri.parse
                Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                intent.setType("image/*");
                ArrayList<Uri> arrayList = new ArrayList<Uri>();
                for (CreatedImage createdImage : (ArrayList<CreatedImage>) selectedImages) {
                    arrayList.add(Uri.parse(createdImage.getPath()));
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, arrayList);
                startActivity(Intent.createChooser(intent, getString(R.string.title_share_file)));
            } catch (Exception e2) {
                Log.d("text_on_photo", e2.getMessage(), e2);
            }
        }

        // Select mode ends whether or not a chooser was started.
        adapter.setSelectMode(false);
        layoutMulActions.setVisibility(View.GONE);
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves select mode; only a back press outside select mode opens the main
        // screen.
        if (adapter != null && adapter.selectMode) {
            adapter.setSelectMode(false);
            layoutMulActions.setVisibility(View.GONE);
        } else {
            openMainActivity();
        }
    }

    @Override
    public final void onToolbarBack() {
        openMainActivity();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 123, only RESULT_OK reloads the list.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                refreshList(false);
            }
        } else if (requestCode == 124) {
            // For 124 the selection is rebuilt from each image's selected flag, which may have
            // changed elsewhere; groups recompute their all-checked state first so the redraw
            // shows it.
            selectedImages.clear();
            for (CreatedImageGroup group : (List<CreatedImageGroup>) groups) group.scanUpdateIsCheckAll();
            for (CreatedImage image : (List<CreatedImage>) allImages) {
                if (image.isSelected()) {
                    selectedImages.add(image);
                }
            }
            adapter.notifyDataSetChanged();

            int numSelect = selectedImages.size();
            tvNumSel.setText("(" + numSelect + ")");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_images);
        ButterKnife.bind(this);

        rvListItem.setLayoutManager(new LinearLayoutManager(this));

        boolean isGrantedStorage;
        // Below Android 11 both read and write storage must be granted; from R on the check is
        // skipped and the list loads at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            isGrantedStorage = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);

        } else {
            isGrantedStorage = true;
        }

        if (isGrantedStorage) {
            refreshList(true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
        }

        Handler handler = new Handler();
        // Posted to this thread's looper, so MyImagesTask runs only after onCreate has returned.
        handler.post(new MyImagesTask(this, 0));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_STORAGE) {
            // A result arriving after the screen started closing is ignored, so nothing is loaded
            // into a dying activity.
            if (isFinishingOrDestroyed()) return;

            // Only the first result is checked, which is the read permission in the requested
            // array.
            boolean isGrantedStorage = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (isGrantedStorage) {
                refreshList(false);
            } else {
                ImageUtil.showLongToast(this, R.string.msg_no_storage_perm);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
