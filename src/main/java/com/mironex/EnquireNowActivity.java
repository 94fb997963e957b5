/*
 * Shows a contact screen with a banner ad, two phone numbers and an email address, styled with
 * Lato fonts from the app's assets. All wiring happens in onCreate, which looks up views, loads
 * the ad and attaches click listeners that open the dialer or an email chooser from the text
 * currently shown. The remaining lifecycle methods pass resume, pause and destroy on to the banner
 * ad.
 */
package com.mironex;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class EnquireNowActivity extends AppCompatActivity {
    private TextView toolbarTitle;
    private TextView aboutText;
    private TextView usPhoneTextView;
    private TextView indPhoneTextView;
    private TextView mailTextView;

    private ImageView usCallButton;
    private ImageView indCallButton;
    private ImageView mailButton;
    private ImageView NavigationBack;

    Typeface typeface_bold;
    Typeface typeface_lato;

    AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquire_now);

        // The Mobile Ads SDK is initialized with the app id before the banner's first request is
        // loaded.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        toolbarTitle = (TextView)findViewById(R.id.toolbar_title) ;
        aboutText = (TextView)findViewById(R.id.about_text) ;

        // The regular Lato face is used for the toolbar and contact texts, and the bold face for
        // the about text.
        typeface_lato = Typeface.createFromAsset(getApplicationContext().getAssets(),"lato.ttf");
        typeface_bold = Typeface.createFromAsset(getApplicationContext().getAssets(),"lato_bold.ttf");


        toolbarTitle.setTypeface(typeface_lato);
        aboutText.setTypeface(typeface_bold);

        usPhoneTextView = (TextView)findViewById(R.id.us_num_text) ;
        indPhoneTextView = (TextView)findViewById(R.id.ind_num_text) ;
        mailTextView = (TextView)findViewById(R.id.mail_text) ;

        usPhoneTextView.setTypeface(typeface_lato);
        indPhoneTextView.setTypeface(typeface_lato);
        mailTextView.setTypeface(typeface_lato);

        usCallButton = (ImageView)findViewById(R.id.us_call);
        indCallButton = (ImageView)findViewById(R.id.ind_call);
        mailButton = (ImageView)findViewById(R.id.mail_button);

        NavigationBack = (ImageView)findViewById(R.id.navigate_back);

        // Finishing returns the user to whatever screen launched this one.
        NavigationBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        usCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String usPhoneNum = usPhoneTextView.getText().toString();
                // The number comes from the label itself: "US: 123" splits into "" and "123", and
                // index 1 is used. The text must contain "US: ", or the split yields one element
                // and index 1 throws.
                String phoneNumber = usPhoneNum.split("US: ")[1];
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        indCallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String indPhoneNum = indPhoneTextView.getText().toString();
                // Same rule as the US button, with the prefix "IND: " required in the label text.
                String phoneNumber = indPhoneNum.split("IND: ")[1];
                Intent intent=new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:"+phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        mailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String mailText = mailTextView.getText().toString();
                Intent mIntent = new Intent(Intent.ACTION_SENDTO);
                // The whole displayed text becomes the recipient of the mailto address.
                mIntent.setData(Uri.parse("mailto:" + mailText));
                // A chooser lets the user pick which mail app sends the message.
                startActivity(Intent.createChooser(mIntent, "Send feedback"));

            }
        });

    }



    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers a layout where no adView was found, so mAdView stayed null.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, so it stops work while the screen is
        // hidden.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // The banner is destroyed before the superclass call, releasing it while the activity is
        // still intact.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
