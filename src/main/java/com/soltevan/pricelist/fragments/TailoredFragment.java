/*
 * Shows a fixed web page in an embedded WebView with JavaScript turned on and the cache cleared
 * before each load. Two menu actions work on the page: one steps back through the page history,
 * and one opens the same URL in an outside app.
 */
package com.soltevan.pricelist.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.HomeActivity;

import app.listeners.TailoredWebViewClient;

@SuppressLint("SetJavaScriptEnabled")
public class TailoredFragment extends Fragment {

    public HomeActivity activity;
    public View rootView;
    public WebView webView;
    public ProgressBar progressBar;
    /**
     * Set once in the constructor; the page load and the outside-app intent both use it.
     */
    public final String url;

    public TailoredFragment() {
        url = "https://catalog.example/build";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_tailored, container, false);
        activity = (HomeActivity) getActivity();

        webView = rootView.findViewById(R.id.awvMain);
        progressBar = rootView.findViewById(R.id.pbMain);

        // force a scale for content
        webView.setInitialScale(1);

        // enable (and tweak) JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode zooms out to fit the content's width, and the wide viewport honours the
        // page's viewport settings.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        // draw the scrollbar over the content and keep it visible
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);

        // clear cached content
        webView.clearCache(true);

        webView.loadUrl(url);

        webView.setWebViewClient(new TailoredWebViewClient(this));

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        activity.getMenuInflater().inflate(R.menu.menu_actions_fragment_tailored, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.iActionGoBack) {

            // With no page history this does nothing, and the fragment stays shown.
            if (webView.canGoBack()) webView.goBack();

        } else if (itemId == R.id.iActionBrowser) {
            // The ACTION_VIEW intent leaves it to the system to pick the app that opens the URL.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        return false;
    }
}
