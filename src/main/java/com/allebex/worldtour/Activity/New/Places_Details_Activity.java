/*
 * Shows the details of one place. The title and image come from the launching intent, and an HTML
 * description and a horizontal row of related items are fetched by id from a web API. onCreate
 * reads the extras, binds the views and picks Facebook or Google ads from a stored preference. It
 * then sets up a pager holding the info fragment and posts GetSingleInfo so the request runs after
 * layout. GetSingleInfo stores the description in newString and the static single_content, which
 * the share button later joins with a store link. Sharing either downloads the remote image and
 * sends it through a FileProvider, or sends the bundled logo when the image path is empty.
 */
package com.allebex.worldtour.Activity.New;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.allebex.worldtour.Adapter.New.RelatedcontentViewAdapter;
import com.allebex.worldtour.Fragments.Info_fragment;
import com.allebex.worldtour.Model.SingleInfo.SingleInfoExample;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.Constants;
import com.allebex.worldtour.Utils.PreferenceHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the Facebook AdListener so the activity itself can be handed to the Facebook banner
 * in facebookads(); its four callbacks are empty.
 */
public class Places_Details_Activity extends AppCompatActivity implements AdListener {

    AdView mAdView;
    LinearLayout linearLayout;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager linearLayoutManager;
    RelatedcontentViewAdapter relatedcontentViewAdapter;
    Constants mConstants = new Constants();
    TextView txt_name, related;
    ImageView img;
    ViewPager viewPager;
    /**
     * Page count returned by MyRideAdapter.getCount; it is static because MyRideAdapter is a
     * static nested class with no reference to an activity instance, and with the value 1 only
     * position 0 is ever asked for.
     */
    public static int int_items = 1;
    ImageView img_info, img_location, img_share;
    GifImageView progressbar;
    /**
     * Image URL from the intent; being static, it is overwritten by each new instance's onCreate
     * and holds the most recently opened screen's value.
     */
    public static String Image = "";
    /**
     * Static copy of the last successfully loaded description HTML, kept across instances of this
     * activity.
     */
    public static String single_content;
    WebView webview;
    String Info_id = "";
    String category_id = "";
    String Name = "";
    /**
     * Description HTML after the tag replacement in GetSingleInfo; it stays empty until a
     * successful response, so a share before then sends only the store link.
     */
    String newString = "";
    /**
     * Rebuilt from the package name on every share click before it is appended to the shared text.
     */
    String applink = " ";
    LinearLayout realtive;
    /**
     * Facebook banner, created in facebookads() and destroyed there first if one already exists.
     */
    private com.facebook.ads.AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places__details_);
        mConstants.getstatusbar(getWindow());

        Intent intent1 = getIntent();
        Name = intent1.getStringExtra("Name");
        Image = intent1.getStringExtra("Image");
        Info_id = intent1.getStringExtra("Info_id");
        category_id = intent1.getStringExtra("category_id");

        txt_name = findViewById(R.id.txt_name);
        img = findViewById(R.id.img);
        progressbar = findViewById(R.id.progressbar);
        linearLayout = findViewById(R.id.adView);
        related = findViewById(R.id.related);

        recyclerView = findViewById(R.id.recycler_view);
        // Horizontal list for related items; nested scrolling is turned off so it does not take
        // part in the enclosing layout's vertical nested scroll.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        ViewCompat.setNestedScrollingEnabled(recyclerView, false);
        txt_name.setText(Name);
        // The logo is shown while the image loads and again if loading fails.
        Glide.with(this).load(Image).apply(new RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo)).into(img);

        // Any case of "fb" selects Facebook ads; any other value, including the empty default when
        // the preference is unset, selects the Google banner with the stored "banner" unit id.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }

        img_info = findViewById(R.id.img_info);
        img_location = findViewById(R.id.img_location);
        img_share = findViewById(R.id.img_share);

        viewPager = findViewById(R.id.viewpager);
        // MyRideAdapter supplies the pages; its count is int_items.
        viewPager.setAdapter(new MyRideAdapter(getSupportFragmentManager()));
        // the answer fills the pager's web view, so the request goes out after the pager's first layout
        viewPager.post(new Runnable() {
            public void run() {
                GetSingleInfo();
            }
        });
        realtive = findViewById(R.id.realtive);
        ViewCompat.setNestedScrollingEnabled(viewPager, false);
        ViewCompat.setNestedScrollingEnabled(realtive, false);
        // Initial state highlights the info icon; every click handler and page change below sets
        // exactly one icon to cust_background and the other two to cust_back_2.
        img_info.setBackground(getResources().getDrawable(R.drawable.cust_background));
        img_location.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
        img_share.setBackground(getResources().getDrawable(R.drawable.cust_back_2));

        // Only the highlight changes here; the pager is not moved.
        img_info.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                img_info.setBackground(getResources().getDrawable(R.drawable.cust_background));
                img_location.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                img_share.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
            }
        });

        img_location.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Requests page 1 with a smooth scroll before highlighting the location icon.
                viewPager.setCurrentItem(1, true);
                img_location.setBackground(getResources().getDrawable(R.drawable.cust_background));
                img_info.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                img_share.setBackground(getResources().getDrawable(R.drawable.cust_back_2));

            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                img_share.setBackground(getResources().getDrawable(R.drawable.cust_background));
                img_info.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                img_location.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                // A non-empty image path takes the download route; the text is the description
                // HTML followed by the store link and is reduced to plain text inside shareImage.
                if (!Image.equals("")) {
                    String my_package_name = getApplicationContext().getPackageName();
                    applink = "https://play.google.com/store/apps/details?id=" + my_package_name;
                    shareImage(Image, newString + applink);

                } else {
                    String my_package_name = getApplicationContext().getPackageName();
                    applink = "https://play.google.com/store/apps/details?id=" + my_package_name;

                    // Fallback with no remote image: the bundled logo is decoded and inserted into
                    // the media store under the title "Title" to obtain a content URI for the
                    // share.
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    icon.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                    String path = MediaStore.Images.Media.insertImage(
                            getContentResolver(), icon, "Title", null);
                    // no media store entry (e.g. no storage permission): the text is shared alone
                    Uri imageUri = path == null ? null : Uri.parse(path);
                    share.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // Html.fromHtml strips the markup, so the receiving app gets plain text, for
                    // example a description's paragraphs without their tags.
                    share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(newString + applink).toString());
                    startActivity(Intent.createChooser(share, "Share Image using"));


                }
            }
        });

        // Keeps the icon highlight in step when the page changes by swipe or setCurrentItem: page
        // 0 highlights info, and pages 1 and 2 both highlight share.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {


                if (viewPager.getCurrentItem() == 0) {

                    img_info.setBackground(getResources().getDrawable(R.drawable.cust_background));
                    img_location.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                    img_share.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                } else if (viewPager.getCurrentItem() == 1) {
                    img_share.setBackground(getResources().getDrawable(R.drawable.cust_background));
                    img_info.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                    img_location.setBackground(getResources().getDrawable(R.drawable.cust_back_2));


                } else if (viewPager.getCurrentItem() == 2) {

                    img_share.setBackground(getResources().getDrawable(R.drawable.cust_background));
                    img_info.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                    img_location.setBackground(getResources().getDrawable(R.drawable.cust_back_2));
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

    }

    /**
     * Folder under the external storage root where images are downloaded before sharing.
     */
    public static final String DIRECTORY_temp = "temp";
    /**
     * Must equal the authority of the FileProvider declared for the app, otherwise
     * FileProvider.getUriForFile throws IllegalArgumentException.
     */
    private static final String AUTHORITY = "com.allebex.worldtour";

    /**
     * Downloads imagepath into the temp folder asynchronously and, only when the download
     * completes, opens a share chooser with that file and the given HTML text as plain text; on
     * failure a toast is shown and nothing is shared.
     */
    public void shareImage(final String imagepath, final String text) {

        final File directory = new File(Environment.getExternalStorageDirectory(), DIRECTORY_temp);
        if (!directory.exists()) {
            directory.mkdirs();
        }

        // The quoted '.png' is a literal, so the name is a twelve-digit stamp down to the minute
        // plus .png whatever the real image format is; two shares in the same minute get the same
        // name.
        final String fileName = new SimpleDateFormat("yyyyMMddHHmm'.png'").format(new Date());
        PRDownloader.download(imagepath, directory.getAbsolutePath(), fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Multiplying before dividing keeps integer precision: 250 of 1000 bytes
                        // gives 250*100/1000 = 25, where dividing first would give 0.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // A content URI from the FileProvider is used because passing a file URI
                        // to another app throws FileUriExposedException on Android 7 and later.
                        Uri uri = FileProvider.getUriForFile(Places_Details_Activity.this, AUTHORITY, new File(directory.getAbsoluteFile() + File.separator + fileName));
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // Grants the receiving app temporary read access to the content URI;
                        // without it the target cannot open the image.
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text).toString());
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(Intent.createChooser(share, "Share Data using"));

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Toast.makeText(Places_Details_Activity.this, "error", Toast.LENGTH_SHORT).show();
                    }

                });

    }

    /**
     * Adds a Google banner for banner_id to the ad container and replaces the interstitial held in
     * Home_Activity's static field with a new one using the stored "full" unit id.
     */
    public void loadad(String banner_id) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner_id);
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);


        Home_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(Places_Details_Activity.this);
        Home_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
        Home_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        Home_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Loads a fresh interstitial as soon as one is closed, so the shared instance is
                // ready for its next display.
                Home_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());

            }
        });
    }

    /**
     * Static nested pager adapter that builds an Info_fragment for position 0 and returns null for
     * any other position.
     */
    static class MyRideAdapter extends FragmentPagerAdapter {

        public MyRideAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new Info_fragment();
            }
            return null;
        }

        @Override
        public int getCount() {
            return int_items;
        }
    }

    /**
     * Banner callbacks from the Facebook AdView; nothing is done on error, load, click or
     * impression.
     */
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    /**
     * Facebook interstitial; it is cleared to null after dismissal and is not reloaded here.
     */
    private InterstitialAd mInterstitialAd2;

    private void facebookads() {


        // On a repeat call the previous banner is destroyed and dropped before a new one is
        // created.
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        // Uses the same "banner" preference key as the Google path, with a fixed 50 dp banner
        // height.
        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner", ""), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(mAdView2);
        mAdView2.setAdListener(this);
        mAdView2.loadAd();

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        // Any earlier interstitial was destroyed just above, so only this instance receives the
        // listener below.
        mInterstitialAd2 = new InterstitialAd(this, PreferenceHelper.getString("full", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
                if (ad == mInterstitialAd2) {
                    // Logging runs only when the callback belongs to the current instance; an ad
                    // replaced by a later call does not match the field.
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (ad == mInterstitialAd2) {
                    Log.d("Ad loaded.", ad.toString());
                }


            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                mInterstitialAd2.destroy();
                // Destroyed and nulled once dismissed, so any code that shows this ad must check
                // for null first.
                mInterstitialAd2 = null;
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        // load the ad
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }

    /**
     * Shows the progress gif, checks connectivity through Home_Activity.isInternetAvailable and
     * enqueues a Retrofit request for Info_id; the response fills the web view, the share text and
     * the related list.
     */
    private void GetSingleInfo() {

        progressbar.setVisibility(View.VISIBLE);
        if (Home_Activity.isInternetAvailable(Places_Details_Activity.this)) {
            ApiHandler.getApiService("https://travelapi.example/m1/travel/api/").GetSingleinfo(Info_id).enqueue(new retrofit2.Callback<SingleInfoExample>() {
                @Override
                public void onResponse(Call<SingleInfoExample> call, Response<SingleInfoExample> response) {
                    // Retrofit delivers the callback on the main thread, possibly after the user
                    // has left; touching views or showing a dialog on a finishing activity can
                    // fail, so the response is dropped.
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    Log.e("SIngleResponse :", "" + response.message());

                    // Only HTTP 200 counts; any other status code shows a generic "Error" dialog.
                    if (response.code() == 200) {
                        // Success is recognised by the message text matching one of three fixed
                        // strings; any other message is shown to the user in a dialog as it came.
                        if (response.body().getMessage().equals("\u0ab8\u0ac2\u0a9a\u0abf \u0ab8\u0aab\u0ab3\u0aa4\u0abe\u0aaa\u0ac2\u0ab0\u0acd\u0ab5\u0a95 \u0aae\u0ac7\u0ab3\u0ab5\u0acb!")|| response.body().getMessage().equals("List Get successfully!")||response.body().getMessage().equals("सूची सफलतापूर्वक प्राप्त करें!")) {

                            // Every opening <pre> becomes <body>; closing tags stay, since "<pre>"
                            // does not match "</pre>".
                            newString = response.body().getData().getDescription().replaceAll("<pre>", "<body>");
                            // The share button appears only once content has loaded.
                            img_share.setVisibility(View.VISIBLE);
                            single_content = newString;
                            Log.d("newstring", single_content);
                            Log.d("Relateddatga", String.valueOf(response.body().getData().getRelated()));
                            webview = findViewById(R.id.webview);
                            webview.getSettings().setJavaScriptEnabled(true);
                            webview.getSettings().setLoadWithOverviewMode(true);
                            webview.setHorizontalScrollBarEnabled(false);
                            // The prepended style sizes images to at most the view's width, and
                            // height auto keeps their aspect ratio.
                            webview.loadDataWithBaseURL("", "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + single_content, "text/html", "UTF-8", "");

                            // The "related" heading is shown only when the list has items; the
                            // adapter below is set even when the list is empty.
                            if (response.body().getData().getRelated().size() > 0) {
                                related.setVisibility(View.VISIBLE);
                            } else {
                                related.setVisibility(View.GONE);
                            }

                            // The adapter receives the related list, this activity as context and
                            // the category id from the intent.
                            relatedcontentViewAdapter = new RelatedcontentViewAdapter(response.body().getData().getRelated(),
                                    Places_Details_Activity.this, category_id);
                            recyclerView.setAdapter(relatedcontentViewAdapter);

                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(Places_Details_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Places_Details_Activity.this);
                        builder.setMessage("Error");
                        builder.show();
                    }

                }

                @Override
                public void onFailure(Call<SingleInfoExample> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }

                    progressbar.setVisibility(View.GONE);

                    AlertDialog.Builder builder = new AlertDialog.Builder(Places_Details_Activity.this);
                    builder.setMessage("Record not found for this request. Please try with another Or contact to admin!");
                    builder.show();
                }
            });
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(Places_Details_Activity.this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }
}
