/*
 * Builds the about screen. Any app name the layout sets gets a premium suffix when the billing
 * manager's purchasePending flag is set, and a fixed version string is shown. Each of the six icon
 * buttons opens one external page through a view intent and then logs an analytics event named for
 * that button. The fragment is its own click listener.
 */
package com.soltevan.pricelist.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltevan.pricelist.R;
import com.soltevan.pricelist.activities.HomeActivity;

import app.pricelist.common.UiHelper;
import app.backup.BillingManager;

public class AboutFragment extends Fragment implements View.OnClickListener {

    public View rootView;
    /**
     * Cast from getActivity(), so the fragment must be hosted by HomeActivity or this line throws
     * ClassCastException.
     */
    public HomeActivity homeActivity;

    public TextView appNameText, versionText;
    public ImageView websiteButton, playStoreButton,
            facebookButton, instagramButton, youtubeButton, linkedInButton;

    // Events:

    @Override public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_about, container, false);

        homeActivity = (HomeActivity) getActivity();

        appNameText = rootView.findViewById(R.id.tvAppName);
        versionText = rootView.findViewById(R.id.tvVersionName);
        websiteButton = rootView.findViewById(R.id.ivBtnWebsite);
        playStoreButton = rootView.findViewById(R.id.ivBtnPlayStore);
        facebookButton = rootView.findViewById(R.id.ivBtnFacebook);
        instagramButton = rootView.findViewById(R.id.ivBtnInstagram);
        youtubeButton = rootView.findViewById(R.id.ivBtnYouTube);
        linkedInButton = rootView.findViewById(R.id.ivBtnLinkedIn);

        // The suffix is added to the text already shown, once each time the view is created.
        if (BillingManager.getInstance(homeActivity).purchasePending)
            appNameText.setText(appNameText.getText() + " (Premium)");

        versionText.setText("v4.0");

        websiteButton.setOnClickListener(this);
        playStoreButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        youtubeButton.setOnClickListener(this);
        linkedInButton.setOnClickListener(this);

        UiHelper.logEvent("about_opened");

        return rootView;
    }

    // Methods:

    public final void openUrl(String uri) {
        // Opens the given address in a viewer app.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Uri.parse does not validate the address. If no installed app can show it, startActivity
        // throws ActivityNotFoundException.
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    @Override public void onClick(View v) {
        String eventName;

        // Each known button opens its page and picks an event name. Any other id returns before
        // anything is logged.
        switch (v.getId()) {
            case R.id.ivBtnWebsite:
                openUrl("http://developer.example");
                eventName = "developer_website_visited";
                break;
            case R.id.ivBtnPlayStore:
                openUrl("https://play.google.com/store/apps/dev?id=0000000000000000000");
                eventName = "developer_play_store_visited";
                break;
            case R.id.ivBtnFacebook:
                openUrl("https://facebook.com/exampledev");
                eventName = "developer_facebook_visited";
                break;
            case R.id.ivBtnInstagram:
                openUrl("https://instagram.com/exampledev");
                eventName = "developer_instagram_visited";
                break;
            case R.id.ivBtnYouTube:
                openUrl("https://www.youtube.com/exampledev");
                eventName = "developer_youtube_visited";
                break;
            case R.id.ivBtnLinkedIn:
                openUrl("https://www.linkedin.com/company/exampledev/");
                eventName = "developer_linkedin_visited";
                break;
            default: return;
        }

        // Runs only after openUrl returns, so a throw from startActivity means no event is logged.
        UiHelper.logEvent(eventName);
    }
}
