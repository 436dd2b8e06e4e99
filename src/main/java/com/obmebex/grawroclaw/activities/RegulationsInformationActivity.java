/*
 * Shows the privacy information as HTML from RodoHelper and sends both buttons on to MainActivity.
 * Only the accept button records consent before leaving. The activity finishes itself, so Back
 * from the main screen does not return here.
 */
package com.obmebex.grawroclaw.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obmebex.grawroclaw.R;
import com.obmebex.grawroclaw.helpers.RodoHelper;

/*
Shows the privacy information. Accept agrees to every regulation, not now agrees to nothing;
both go on to MainActivity.
*/
public class RegulationsInformationActivity extends Activity {

    @BindView(R.id.regulations_webview)
    WebView _webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regulations_information);
        ButterKnife.bind(this);

        // The HTML comes from RodoHelper as a string and is loaded as data with no base URL.
        _webView.loadDataWithBaseURL(null, RodoHelper.getInformation(), "text/html", "UTF-8", null);
    }

    @OnClick({R.id.regulations_accept, R.id.regulations_not_now})
    public void onClick(View view) {
        // Any other bound button, the not-now one, leaves the agreements as they are.
        if (view.getId() == R.id.regulations_accept)
            RodoHelper.agreeAllRegulations();

        startActivity(new Intent(this, MainActivity.class));
        // The zoom animations replace the default transition and must follow startActivity to
        // apply to it.
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }
}
