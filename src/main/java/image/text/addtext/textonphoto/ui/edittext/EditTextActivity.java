/*
 * Lets the user edit a block of text, with preset quotes offered in tabbed pages below the field,
 * and hands the edited text back to the caller. onCreate binds the views, attaches the quote
 * pager, names each tab from the quote library by position and fills the field from the launching
 * intent. Clear empties the field. Done returns the field's text with RESULT_OK under the same
 * extra key it reads, then closes the screen.
 */
package image.text.addtext.textonphoto.ui.edittext;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import pager.QuotePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import image.text.addtext.textonphoto.R;
import image.text.addtext.textonphoto.helper.QuoteLibrary;
import image.text.addtext.textonphoto.ui.BaseActivity;

public class EditTextActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.ed_content) EditText edContent;
    @BindView(R.id.tabs_quote) TabLayout tabLayout;
    @BindView(R.id.pager_quotes) ViewPager2 viewPagerQuote;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        ButterKnife.bind(this);

        setToolbarTitle(R.string.edit_text_title);

        QuotePagerAdapter adapter = new QuotePagerAdapter(this);
        viewPagerQuote.setAdapter(adapter);
        // Tab titles are looked up by page position in the library's category names, so that list
        // needs an entry for every page the adapter reports.
        new TabLayoutMediator(tabLayout, viewPagerQuote,
                (tab, position) -> tab.setText(QuoteLibrary.getInstance(this).categoryNames.get(position))).attach();

        // Software rendering for the text field on API 26 and 27
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion == Build.VERSION_CODES.O || sdkVersion == Build.VERSION_CODES.O_MR1) {
            edContent.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Text passed in under PARAM_TEXT_CONTENT fills the field; a missing extra leaves the
        // field as the layout made it.
        if (getIntent() != null) {
            String content = getIntent().getStringExtra("PARAM_TEXT_CONTENT");
            if (content != null) edContent.setText(content);
        }
    }

    @OnClick(R.id.tv_clear)
    public void onClear() {
        edContent.setText("");
    }

    @OnClick(R.id.tv_ok)
    public void onClickDone() {
        // A null Editable becomes an empty string, so the result extra is never null.
        String content = edContent.getText() != null ? edContent.getText().toString() : null;
        if (content == null) content = "";

        Intent data = new Intent();
        data.putExtra("PARAM_TEXT_CONTENT", content);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
