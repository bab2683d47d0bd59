/*
 * Shows a paged list of places, filtered by the category, state, city and "top" extras the
 * activity was started with, plus a horizontal row of related categories. onCreate reads the
 * extras, builds both lists and requests page one; a scroll listener then asks for further pages
 * through loadNextPage. Both loaders send the query from passParameterinfolist, so currentPage,
 * isLoading and isLastPage are state shared between the scroll listener and the Retrofit
 * callbacks. A preference picks Facebook or AdMob for a banner and an interstitial. Tapping a
 * place may show the interstitial before Places_Details_Activity opens.
 */
package com.allebex.worldtour.Activity.New;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.allebex.worldtour.Adapter.InfoRelated_Adapter;
import com.allebex.worldtour.Adapter.New.NewInfoListAdapter;
import com.allebex.worldtour.Model.Info.InfoRelatedCategory;
import com.allebex.worldtour.Model.Info.InfolistData;
import com.allebex.worldtour.Model.Info.InfolistExample;
import com.allebex.worldtour.R;
import com.allebex.worldtour.Utils.ApiHandler;
import com.allebex.worldtour.Utils.Constants;
import com.allebex.worldtour.Utils.PaginationScrollListener;
import com.allebex.worldtour.Utils.PreferenceHelper;
import com.allebex.worldtour.itemclicklistener.SingleinfoClickListener;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Response;

public class Places_Activity extends AppCompatActivity implements SingleinfoClickListener, AdListener {
    Constants mConstants = new Constants();
    GifImageView progressbar;
    TextView txt_category,txt_more;
    RecyclerView recycler_innfolist,recycler_moreCategory;
    /**
     * An empty string means the extra was not supplied; passParameterinfolist leaves such filters
     * out of the request.
     */
    String category_id = "", name = "", is_top = "", city_id = "", state_id = "";
    NewInfoListAdapter newInfoListAdapter;
    /**
     * Each successful response replaces this field with that page's data, so after a load it holds
     * only the latest page, not every row the adapter shows; its size decides whether paging
     * continues.
     */
    List<InfolistData> infolist = new ArrayList<>();
    /*Pagination*/
    private boolean isLoading = false;
    /**
     * Set once a short page or the page ceiling is reached, and never cleared in this activity, so
     * scrolling stops requesting for the rest of its life.
     */
    private boolean isLastPage = false;
    /**
     * A fixed ceiling on paging. A page shorter than the limit of 10 also ends it.
     */
    private int TOTAL_PAGES = 1000;
    private static final int PAGE_START = 1;
    /**
     * Sent as the "start" parameter, so it is a page number counting from 1, not a row offset: the
     * second page sends start=2.
     */
    private int currentPage = PAGE_START;

    /*admob*/
    AdView mAdView;
    LinearLayout linearLayout;

    /*fb ads*/
    private com.facebook.ads.AdView mAdView2;
    /**
     * Created by facebookads and destroyed on dismissal, so it can be shown at most once per
     * facebookads call; later taps find it null and open details directly.
     */
    private InterstitialAd mInterstitialAd2;

    /*Related Category*/
    InfoRelated_Adapter mInfoRelated_adapter;
    List<InfoRelatedCategory> inforelated = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_);
        // Styles the status bar through the helper before any views are looked up.
        mConstants.getstatusbar(getWindow());

        if (getIntent().hasExtra("is_top")) {
            is_top = getIntent().getStringExtra("is_top");
        }
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        // The incoming key is "Category_id" with a capital C, while the detail intent sent from
        // SingleinfoClicked uses "category_id".
        if (getIntent().hasExtra("Category_id")) {
            category_id = getIntent().getStringExtra("Category_id");
        }
        if (getIntent().hasExtra("state_id")) {
            state_id = getIntent().getStringExtra("state_id");
        }
        if (getIntent().hasExtra("city_id")) {
            city_id = getIntent().getStringExtra("city_id");
        }

        linearLayout = findViewById(R.id.adView);
        progressbar = findViewById(R.id.progressbar);
        txt_category = findViewById(R.id.txt_category);
        recycler_innfolist = findViewById(R.id.recycler_innfolist);
        txt_category.setText(name);

        recycler_moreCategory = findViewById(R.id.recycler_moreCategory);
        txt_more = findViewById(R.id.txt_more);

        // Related categories scroll sideways; the info list below uses a vertical layout manager.
        LinearLayoutManager layoutManager_category = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_moreCategory.setLayoutManager(layoutManager_category);

        LinearLayoutManager layoutManager_info = new LinearLayoutManager(this);
        recycler_innfolist.setLayoutManager(layoutManager_info);
        newInfoListAdapter = new NewInfoListAdapter(infolist, Places_Activity.this);
        recycler_innfolist.setAdapter(newInfoListAdapter);
        // Nested scrolling is turned off on the info list.
        recycler_innfolist.setNestedScrollingEnabled(false);

        // The first request goes out before the scroll listener is attached; it is asynchronous,
        // so the listener is in place before any response arrives.
        loadFirstPage();

        recycler_innfolist.addOnScrollListener(new PaginationScrollListener(layoutManager_info) {
            @Override
            protected void loadMoreItems() {
                // isLoading is raised and currentPage advanced before loadNextPage, because
                // passParameterinfolist reads currentPage when building the request.
                isLoading = true;
                currentPage += 1;
                loadNextPage();
            }

            @Override
            public int getTotalPageCount() {
                // Hands the fixed ceiling to the listener; the real end of data is normally
                // detected by a short page instead.
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Only the value "fb", in any letter case, selects Facebook ads; any other value,
        // including a missing preference read as "", falls back to AdMob.
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            facebookads();
        } else {
            loadad(PreferenceHelper.getString("banner", ""));
        }
    }

    /**
     * Adds an AdMob banner with the given unit id to the ad container, then creates a new
     * interstitial for the "full" unit and stores it in Home_Activity's static field, so it
     * replaces whatever that field held.
     */
    public void loadad(String banner) {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(banner);
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);


        Home_Activity.mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        Home_Activity.mInterstitialAd.setAdUnitId(PreferenceHelper.getString("full", ""));
        Home_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // Reloads after each close so the next tap can find a ready ad; SingleinfoClicked replaces
        // this listener when it shows the ad.
        Home_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
                Home_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Destroys any earlier banner before building a new one, so repeated calls do not leave an old
     * Facebook ad view alive; this activity itself is the banner listener.
     */
    private void facebookads() {
        if (mAdView2 != null) {
            mAdView2.destroy();
            mAdView2 = null;
        }
        // Uses the same "banner" preference key as the AdMob path; the stored value is read as a
        // placement id by whichever SDK is chosen.
        mAdView2 = new com.facebook.ads.AdView(this, PreferenceHelper.getString("banner", ""),
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        linearLayout.addView(mAdView2);
        mAdView2.setAdListener(this);
        mAdView2.loadAd();

        /* ====================== FB interstitialAd ====================== */

        if (mInterstitialAd2 != null) {
            mInterstitialAd2.destroy();
            mInterstitialAd2 = null;
        }
        mInterstitialAd2 = new InterstitialAd(this,PreferenceHelper.getString("full", ""));
        mInterstitialAd2.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Destroyed and cleared without a reload, so SingleinfoClicked's null check sends
                // later taps straight to the details screen.
                mInterstitialAd2.destroy();
                mInterstitialAd2 = null;
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                if (ad == mInterstitialAd2) {
                    Log.d("Interstitial ad failed", adError.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (ad == mInterstitialAd2) {
                    Log.d("Ad loaded.", ad.toString());
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Requests the interstitial with video assets cached as well.
        mInterstitialAd2.loadAd(EnumSet.of(CacheFlag.VIDEO));
    }


    /**
     * Builds the query map: each non-empty filter is added under its own key, then the page number
     * and a page size of 10. Example: category_id "5", the other filters empty, page 1 gives
     * category_id=5, start=1, limit=10 (HashMap order in the log may differ).
     */
    private Map<String, String> passParameterinfolist() {

        Map<String, String> params = new HashMap<>();
        if (!category_id.equals("")) {
            params.put("category_id", category_id);
        }
        if (!state_id.equals("")) {
            params.put("state_id", state_id);
        }
        if (!city_id.equals("")) {
            params.put("city_id", city_id);
        }
        if (!is_top.equals("")) {
            params.put("is_top", is_top);
        }
        params.put("start", currentPage + "");
        // The 10 here must match the size checks in both loaders; changing one without the others
        // would end paging early or never.
        params.put("limit", "10");
        Log.e("Map", params.toString());
        return params;
    }

    private void loadFirstPage() {
        progressbar.setVisibility(View.VISIBLE);
        // With no connection the spinner is hidden and a dialog shown; nothing retries the load
        // later.
        if (Home_Activity.isInternetAvailable(this)) {
            Call<InfolistExample> call = ApiHandler.getApiService("https://travel-api.example/m1/travel/api/").GetInfolist(passParameterinfolist());
            call.enqueue(new retrofit2.Callback<InfolistExample>() {
                @Override
                public void onResponse(Call<InfolistExample> call, Response<InfolistExample> response) {
                    // Once the activity is finishing, the callback returns before touching views
                    // or building dialogs.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e("Response :", "" + response.message());
                    progressbar.setVisibility(View.GONE);
                    // Only HTTP 200 is treated as success; every other code gets a generic "Error"
                    // dialog.
                    if (response.code() == 200) {
                        // the success message arrives in Gujarati, English or Hindi
                        if (response.body().getMessage().equals("સૂચિ સફળતાપૂર્વક મેળવો!") || response.body().getMessage().equals("List Get successfully!") || response.body().getMessage().equals("सूची सफलतापूर्वक प्राप्त करें!")) {

                            // Clears earlier rows so a repeated first-page load replaces the list
                            // instead of duplicating it.
                            if (infolist.size() > 0) {
                                infolist.clear();
                                newInfoListAdapter.clear();
                            }

                            if(response.body().getRelatedCategory().size() > 0){
                                txt_more.setVisibility(View.VISIBLE);
                            }
                            else {
                                txt_more.setVisibility(View.GONE);
                            }
                            if (inforelated.size() > 0) {
                                inforelated.clear();
                            }
                            // A new related-category adapter is built from each first-page
                            // response and given the current category_id.
                            mInfoRelated_adapter = new InfoRelated_Adapter(response.body().getRelatedCategory(), Places_Activity.this,category_id);
                            recycler_moreCategory.setAdapter(mInfoRelated_adapter);

                            // Example: a first page of 10 rows adds the loading footer and leaves
                            // isLastPage false; a page of 7 sets isLastPage, so no further page is
                            // ever requested. currentPage is 1 here, so the ceiling test always
                            // passes.
                            infolist = response.body().getData();
                            newInfoListAdapter.addAll(infolist);
                            // A page shorter than the limit is the last one: no footer after it.
                            if (infolist.size() == 10 && currentPage <= TOTAL_PAGES) {
                                newInfoListAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        } else {
                            // A 200 response with any other message is shown to the user as-is,
                            // and the list is left unchanged.
                            AlertDialog.Builder builder = new AlertDialog.Builder(Places_Activity.this);
                            builder.setMessage(response.body().getMessage());
                            builder.show();
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(Places_Activity.this);
                        builder.setMessage("Error");
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<InfolistExample> call, Throwable t) {
                    // A first-page failure hides the spinner and shows a dialog, as loadNextPage()
                    // does.
                    if (isFinishing()) {
                        return;
                    }
                    progressbar.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Places_Activity.this);
                    builder.setMessage(t.getMessage());
                    builder.show();
                    Log.d("voucherlisterroe", "" + t.getMessage());
                }
            });
        } else {
            progressbar.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    /**
     * Same request as loadFirstPage but with the incremented currentPage, and the rows are
     * appended to the adapter rather than replacing it.
     */
    private void loadNextPage() {
        progressbar.setVisibility(View.VISIBLE);
        if (Home_Activity.isInternetAvailable(this)) {
            Call<InfolistExample> call = ApiHandler.getApiService("https://travel-api.example/m1/travel/api/").GetInfolist(passParameterinfolist());
            call.enqueue(new retrofit2.Callback<InfolistExample>() {
                @Override
                public void onResponse(Call<InfolistExample> call, Response<InfolistExample> response) {
                    if (isFinishing()) {
                        return;
                    }
                    Log.e("Response :", "" + response.message());
                    progressbar.setVisibility(View.GONE);
                    if (response.code() == 200) {
                        if (response.body().getMessage().equals("સૂચિ સફળતાપૂર્વક મેળવો!") || response.body().getMessage().equals("List Get successfully!") || response.body().getMessage().equals("सूची सफलतापूर्वक प्राप्त करें!")) {
                            // The footer is taken off before the new rows are added, so it can be
                            // re-added after them and stay last.
                            newInfoListAdapter.removeLoadingFooter();
                            // After a non-200 code or a failure, isLoading is cleared too and
                            // currentPage goes back, so the next scroll asks for the same page
                            // again. An unmatched message keeps isLoading, as its footer is gone.
                            isLoading = false;
                            // Example: page 3 returns 10 rows, so a footer is added and paging
                            // continues; page 1000 returning 10 rows still sets isLastPage because
                            // of the ceiling.
                            infolist = response.body().getData();
                            newInfoListAdapter.addAll(infolist);
                            // Paging ends at a page shorter than the limit, or at TOTAL_PAGES.
                            if (infolist.size() == 10 && currentPage != TOTAL_PAGES) {
                                newInfoListAdapter.addLoadingFooter();
                            } else {
                                isLastPage = true;
                            }
                        } else {
                            newInfoListAdapter.removeLoadingFooter();
                        }

                    } else {
                        isLoading = false;
                        // Rolling back the page lets the next scroll request the page that failed
                        // instead of skipping it.
                        currentPage -= 1;
                        AlertDialog.Builder builder = new AlertDialog.Builder(Places_Activity.this);
                        builder.setMessage("Error");
                        builder.show();
                    }
                }

                @Override
                public void onFailure(Call<InfolistExample> call, Throwable t) {
                    if (isFinishing()) {
                        return;
                    }
                    // Failure mirrors the non-200 branch: the page is rolled back and isLoading
                    // cleared, then the spinner is hidden and the error text shown.
                    isLoading = false;
                    currentPage -= 1;
                    progressbar.setVisibility(View.GONE);
                    AlertDialog.Builder builder = new AlertDialog.Builder(Places_Activity.this);
                    builder.setMessage(t.getMessage());
                    builder.show();
                    Log.d("voucherlisterroe", "" + t.getMessage());
                }
            });
        } else {
            progressbar.setVisibility(View.GONE);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Check your Internet Connectivity");
            builder.show();
        }
    }

    @Override
    public void SingleinfoClicked(String id, String Name, String Image) {
        if (PreferenceHelper.getString("app_ads", "").equalsIgnoreCase("fb")) {
            if (mInterstitialAd2 != null && mInterstitialAd2.isAdLoaded()) {
                mInterstitialAd2.show();
                Intent i = new Intent(Places_Activity.this, Places_Details_Activity.class);
                i.putExtra("category_id", category_id);
                i.putExtra("Info_id", id);
                i.putExtra("Image", Image);
                i.putExtra("Name", Name);
                startActivity(i);
            } else {
                Intent i = new Intent(Places_Activity.this, Places_Details_Activity.class);
                i.putExtra("category_id", category_id);
                i.putExtra("Info_id", id);
                i.putExtra("Image", Image);
                i.putExtra("Name", Name);
                startActivity(i);
            }
        } else {

            // Uses the static interstitial last stored in Home_Activity, which loadad overwrites
            // when this activity is created on the AdMob path.
            if (Home_Activity.mInterstitialAd.isLoaded()) {
                Home_Activity.mInterstitialAd.show();
                // The listener is set per tap so it captures this item's id, name and image; it
                // opens details after the ad closes, then loads the next ad.
                Home_Activity.mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        Intent i_detail = new Intent(Places_Activity.this, Places_Details_Activity.class);
                        i_detail.putExtra("category_id", category_id);
                        i_detail.putExtra("Info_id", id);
                        i_detail.putExtra("Image", Image);
                        i_detail.putExtra("Name", Name);
                        startActivity(i_detail);
                        Home_Activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                });
            } else {
                // No ad is ready, so details open immediately with the same extras.
                Intent intent = new Intent(Places_Activity.this, Places_Details_Activity.class);
                intent.putExtra("category_id", category_id);
                intent.putExtra("Info_id", id);
                intent.putExtra("Image", Image);
                intent.putExtra("Name", Name);
                startActivity(intent);
            }
        }
    }

    /* ================== FB banner Ads ==================== */

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    /**
     * The Facebook banner callbacks do nothing, so banner load errors, loads, clicks and
     * impressions pass without any handling.
     */
    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
