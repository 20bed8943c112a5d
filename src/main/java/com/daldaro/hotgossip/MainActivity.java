package com.daldaro.hotgossip;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;
import androidx.work.OneTimeWorkRequest;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.relevanpress.atomo.R;
import com.daldaro.hotgossip.api.job.FetchPopularEntitiesJob;
import com.daldaro.hotgossip.api.job.GossipWorker;
import com.daldaro.hotgossip.api.response.DailySummaryResponse;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.social.SocialShareHelper;
import com.daldaro.hotgossip.ui.activity.BlockedAppActivity;
import com.daldaro.hotgossip.ui.activity.BlockedSourcesActivity;
import com.daldaro.hotgossip.ui.activity.FeedbackActivity;
import com.daldaro.hotgossip.ui.activity.SearchActivity;
import com.daldaro.hotgossip.ui.activity.SelectCardActivity;
import com.daldaro.hotgossip.ui.activity.SelectEntitiesActivity;
import com.daldaro.hotgossip.ui.activity.SummaryActivity;
import com.daldaro.hotgossip.ui.fragment.FavoriteNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.ForYouNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.GalleryNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.LatestNewsListFragment;
import com.daldaro.hotgossip.ui.fragment.SummaryNewsListFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ads.AdManager;

import app.translation.AppConfig;
import app.translation.TranslationManager;

import com.google.android.ump.ConsentInformation.PrivacyOptionsRequirementStatus;

import databinding.MainLayoutBinding;

import deeplink.DeepLinkListener;

import events.EntitySelectedEvent;
import events.LatestNewsEvent;
import events.PieceSelectedEvent;
import events.SearchEvent;
import events.SearchSuggestionEvent;
import events.SelectEntitiesEvent;
import events.SettingsChangedEvent;
import events.SummaryEvent;
import events.UserPromptEvent;

import links.LinkTaskListener;

import listeners.PrefChangeListener;
import listeners.RewardDialogClickListener;
import listeners.TabSelectionListener;

import api.NewsApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import premium.PremiumManager;

import rating.AppRateManager;

import repository.EntityRepository;
import repository.PieceRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import runnables.OpenLinkRunnable;

import app.screen.BannerAdActivity;

import tabs.TabConfigurator;

import tasks.BackgroundTask;

import analytics.AnalyticsLogger;

public class MainActivity extends BannerAdActivity {
    public static final int NO_VALUE = 0;

    public MainLayoutBinding binding;
    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public SharedPreferences deepLinkPrefs;
    public PrefChangeListener preferenceListener;

    public TabPagerAdapter pagerAdapter;

    public final void openLink(final String link) {
        runOnUiThread(new OpenLinkRunnable(this, 3, link));
    }

    public final void handleDeepLink(String link) {
        String hostStr = getString(R.string.app_website);
        int index = link.indexOf(hostStr);
        if (index >= 0) {
            link = link.substring(index + hostStr.length());
        }
        Matcher matcher = Pattern.compile("--([0-9]+)/").matcher(link);
        if (matcher.find()) {
            long id = Long.parseLong(matcher.group(1));
            if (link.startsWith("/ent/")) {
                analytics.logDeepLinkOpen("ent");
                NewsApi.getService().getEntityInfo(id).enqueue(new Callback<EntitiesInfoResponse>() {
                    @Override
                    public void onFailure(Call<EntitiesInfoResponse> call, Throwable t) {
                        if (!(t instanceof IOException)) {
                            analytics.logOnboardFailure("onboard_ents","ex" + t.getClass().getSimpleName());
                        }
                    }

                    @Override
                    public void onResponse(Call<EntitiesInfoResponse> call, Response<EntitiesInfoResponse> response) {
                        if (response != null && response.body() != null) {
                            EntitiesInfoResponse entitiesResponse = response.body();
                            List<Entity> entities = entitiesResponse.entities;
                            if (entities != null && entities.size() > 0) {
                                EntityRepository.getInstance(getApplicationContext()).saveEntities(entitiesResponse.entities, false);
                                // open search view
                                startActivity(new Intent(MainActivity.this, SearchActivity.class));
                                EventBus.getDefault().postSticky(new SearchEvent(entities.get(0).name));
                            } else {
                                analytics.logOnboardFailure("onboard_ents","no_ent");
                            }
                        } else {
                            analytics.logOnboardFailure("onboard_ents","null");
                        }
                    }
                });
            } else if (link.startsWith("/summary/")) {
                analytics.logDeepLinkOpen("sum");
                NewsApi.getService().getDailySummaryById(id).enqueue(new Callback<DailySummaryResponse>() {
                    @Override
                    public void onFailure(Call<DailySummaryResponse> call, Throwable t) {
                        if (!(t instanceof IOException)) {
                            analytics.logOnboardFailure("onboard_sum","ex" + t.getClass().getSimpleName());
                        }
                    }

                    @Override
                    public void onResponse(Call<DailySummaryResponse> call, Response<DailySummaryResponse> response) {
                        if (response != null && response.body() != null) {
                            DailySummaryResponse summaryResponse = response.body();
                            PieceRepository.getInstance(MainActivity.this).savePieces(summaryResponse.news, false);
                            // open summary
                            Intent intent = new Intent(MainActivity.this, SummaryActivity.class);
                            ArrayList<Long> pieceIds = null;
                            if (summaryResponse.news != null) {
                                pieceIds = new ArrayList<>();
                                for (Piece piece : summaryResponse.news) {
                                    pieceIds.add(piece.id);
                                }
                            }
                            intent.putExtra("extra_piece_ids", pieceIds);
                            intent.putExtra("extra_date_string", summaryResponse.date);
                            startActivity(intent);
                        } else {
                            analytics.logOnboardFailure("onboard_sum","null");
                        }
                    }
                });
            } else {
                analytics.logDeepLinkOpen("news");
                NewsApi.getService().getNewsById(id).enqueue(new Callback<NewsResponse>() {
                    @Override
                    public void onFailure(Call<NewsResponse> call, Throwable t) {
                        if (!(t instanceof IOException)) {
                            analytics.logOnboardFailure("onboard_news","ex" + t.getClass().getSimpleName());
                        }
                    }

                    @Override
                    public void onResponse(Call<NewsResponse> call, Response<NewsResponse> response) {
                        if (response != null && response.body() != null) {
                            NewsResponse newsResponse = response.body();
                            List<Piece> news = newsResponse.news;
                            if (news != null && news.size() > 0) {
                                openLink(newsResponse.news.get(0).link);
                            } else {
                                analytics.logOnboardFailure("onboard_news","no_news");
                            }
                        } else {
                            analytics.logOnboardFailure("onboard_news","null");
                        }
                    }
                });
            }
        } else {
            Bundle bundle = analytics.createBundle(true);
            analytics.firebaseAnalytics.logEvent("deeplink_fail", bundle);
        }
    }

    public final void checkStartupPrompts() {
        if (shareManager.stats.getCardCount() == 0 && AppConfig.cardsEnabled && AppConfig.cardSelectPromptEnabled
                && !shareManager.prefs.getBoolean("pref_did_show_card_select_prompt", false)) {
            // Card Select prompt
            Bundle bundle = analytics.createBundle(false);
            analytics.firebaseAnalytics.logEvent("card_select_prompt", bundle);
            shareManager.prefs.edit().putBoolean("pref_did_show_card_select_prompt", true).apply();
            startActivity(new Intent(this, SelectCardActivity.class));
        } else if (!shareManager.prefs.getBoolean("pref_first_appbar_collapse_finished", false)) {
            // collapse the app bar once on first start
            binding.appbar.setExpanded(false, true);
            shareManager.prefs.edit().putBoolean("pref_first_appbar_collapse_finished", true).apply();
            checkStartupPrompts();
        } else {
            // startup prompts are done
            invalidateOptionsMenu();
            EventBus.getDefault().post(new SettingsChangedEvent());
            // ad consent
            if (!AppConfig.alwaysRequestConsent && (AdManager.getConsentInfo().canRequestAds()
                    || !AdManager.isConsentRequired())) {
                return;
            }
            AdManager.instance.requestConsentIfNeeded(this);
        }
    }

    @Override
    public final String getBannerUnitId() {
        return AppConfig.bannerUnitId;
    }

    @Override
    public final void onBackPressed() {
        // return to the latest news tab before leaving
        if (tabLayout.getSelectedTabPosition() != 2 && tabLayout.getSelectedTabPosition() != 1) {
            TabLayout.Tab latestNewsTab = tabLayout.getTabAt(2);
            tabLayout.selectTab(latestNewsTab, true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        binding = MainLayoutBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        viewPager = binding.pagerView;
        tabLayout = binding.pagerTabs;

        // init toolbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // overflow icon color
        toolbar.getOverflowIcon().setColorFilter(4095, PorterDuff.Mode.OVERLAY);

        new Thread(new BackgroundTask(5, this)).start();

        TranslationManager.holder.load();

        // add tab and adapters
        pagerAdapter = new TabPagerAdapter(this);
        pagerAdapter.addFragment(FavoriteNewsListFragment.class, getString(R.string.title_favorites));
        pagerAdapter.addFragment(ForYouNewsListFragment.class, getString(R.string.title_for_you));
        pagerAdapter.addFragment(LatestNewsListFragment.class, getString(R.string.title_latest));
        pagerAdapter.addFragment(SummaryNewsListFragment.class, getString(R.string.title_summary));
        pagerAdapter.addFragment(GalleryNewsListFragment.class, getString(R.string.title_gallery));
        pagerAdapter.notifyDataSetChanged();
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        viewPager.setAdapter(pagerAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabConfigurator(this));
        mediator.attach();

        AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        tabLayout.setLayoutParams(lp);

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        // rate prompt and loyal user reward
        AppRateManager rateManager = AppRateManager.getInstance(this);
        SharedPreferences.Editor rateEditor = rateManager.prefs.edit()
                .putLong("app_rate_last_launch", System.currentTimeMillis());
        final SharedPreferences ratePrefs = rateManager.prefs;
        rateEditor.putInt("app_rate_launches", ratePrefs.getInt("app_rate_launches", 0) + 1).apply();
        final SharedPreferences sharedPreferences = shareManager.prefs;
        final boolean hasRewardedLoyalUser = sharedPreferences.getBoolean("pref_did_reward_loyal_user", false);
        if (!hasRewardedLoyalUser) {
            sharedPreferences.edit().putBoolean("pref_did_reward_loyal_user", true).apply();
        }
        if (!hasRewardedLoyalUser && ratePrefs.getBoolean("pref_rate_rated_new", false)
                && analytics.prefs.getInt("pref_analytics_first_version", 114) < 64) {
            AdManager.getInstance(this).grantAdDays(7);
            Bundle bundle = analytics.createBundle(false);
            analytics.firebaseAnalytics.logEvent("rewarded_loyal_user", bundle);
            AlertDialog dialog = new AlertDialog.Builder(this).setTitle(R.string.reward_user_title).setMessage(R.string.reward_user_description).setCancelable(true).setPositiveButton(R.string.reward_user_cta, new RewardDialogClickListener()).create();
            dialog.show();
        } else if (ratePrefs.getBoolean("app_rate_show", true)) {
            long lastDelay = ratePrefs.getLong("app_rate_last_delay", 604800000L);
            boolean delayPassed = ratePrefs.getLong("app_rate_lasttime_show", 0L) + lastDelay
                    < System.currentTimeMillis();
            boolean belowMaxShows = ratePrefs.getInt("app_rate_times_shown", 0) < 3;
            if (delayPassed && rateManager.meetsLaunchCondition() && belowMaxShows) {
                Bundle bundle = rateManager.analytics.createBundle(false);
                rateManager.analytics.firebaseAnalytics.logEvent("rate_condition_met", bundle);
                rateManager.showRateDialog(this);
            }
        }

        // opened from a notification
        if (getIntent().getBooleanExtra("main_extra_notification", false)) {
            Bundle bundle = analytics.createBundle(true);
            analytics.firebaseAnalytics.logEvent("notification_opened", bundle);
        }
        // fetch popular entities once
        final boolean didFetchPopularEntities = shareManager.prefs.getBoolean("pref_did_fetch_popular_entities", false);
        if (!didFetchPopularEntities) {
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(FetchPopularEntitiesJob.class)
                    .setConstraints(GossipWorker.getConstraints()).build();
            GossipWorker.enqueue(this, request, FetchPopularEntitiesJob.class);
        }

        // Check if opened from notification - switch to the targeted tab
        if (getIntent().getBooleanExtra("main_extra_notification_summary", false)) {
            Bundle bundle = analytics.createBundle(true);
            analytics.firebaseAnalytics.logEvent("daily_summary_notification_open", bundle);
            TabLayout.Tab summaryTab = tabLayout.getTabAt(3);
            tabLayout.selectTab(summaryTab, true);
            viewPager.setCurrentItem(3, false);
        } else if (getIntent().getStringExtra("main_extra_search") != null) {
            // Open search dialog when from intent
            startActivity(new Intent(this, SearchActivity.class));
            EventBus.getDefault().postSticky(new SearchEvent(getIntent().getStringExtra("main_extra_search")));
        } else if (AppConfig.summaryTabOnStart
                && System.currentTimeMillis() - shareManager.stats.getLastSummaryTime() > 43200000L
                && AnalyticsLogger.getInstance(shareManager.context).getSummaryOpenCount() == 0) {
            TabLayout.Tab summaryTab = tabLayout.getTabAt(3);
            tabLayout.selectTab(summaryTab, true);
            viewPager.setCurrentItem(3, false);
        } else if ("user_news".equals(shareManager.prefs.getString("pref_last_read_tab", "latest"))) { // show last read tab
            TabLayout.Tab forYouTab = tabLayout.getTabAt(1);
            tabLayout.selectTab(forYouTab, true);
            viewPager.setCurrentItem(1, false);
        } else if (AppConfig.forYouTabDefault) {
            TabLayout.Tab forYouTab = tabLayout.getTabAt(1);
            tabLayout.selectTab(forYouTab, true);
            viewPager.setCurrentItem(1, false);
        } else { // news list tab
            TabLayout.Tab latestNewsTab = tabLayout.getTabAt(2);
            tabLayout.selectTab(latestNewsTab, true);
            viewPager.setCurrentItem(2, false);
        }

        // check notification
        NotificationCenter center = NotificationCenter.getInstance(this);
        if (analytics.getUsageDays() > 3 && !center.prefs.getBoolean("pref_notification_requested", false) && !center.isEnabled()
                && ContextCompat.checkSelfPermission(NotificationCenter.getInstance(this).context,
                "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            center.prefs.edit().putBoolean("pref_notification_requested", true).apply();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1001);
            }
        }
        deepLinkPrefs = getSharedPreferences("google.analytics.deferred.deeplink.prefs", 0);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        if (shareManager.prefs.getBoolean("pref_downloads_enabled", false)) {
            menu.findItem(R.id.menu_enable_downloads).setVisible(false);
        } else {
            menu.findItem(R.id.menu_disable_downloads).setVisible(false);
        }

        // Ad consent item
        if (AdManager.getConsentInfo().getPrivacyOptionsRequirementStatus() != PrivacyOptionsRequirementStatus.REQUIRED) {
            menu.findItem(R.id.menu_ad_consent).setVisible(false);
        }
        // IAP
        if (premiumManager.isPremium() || !AppConfig.premiumEnabled) {
            menu.findItem(R.id.menu_premium).setVisible(false);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (item.getItemId() == R.id.menu_send_feedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (item.getItemId() == R.id.menu_contact_us) {
            showContactUsDialog();
        } else if (item.getItemId() == R.id.menu_share_app) {
            SocialShareHelper.getInstance(this).shareApp(null, getString(R.string.app_host), getString(R.string.app_store_name), this, "main");
        } else if (item.getItemId() == R.id.menu_blocked_sources) {
            startActivity(new Intent(this, BlockedSourcesActivity.class));
        } else if (item.getItemId() == R.id.menu_enable_downloads) {
            shareManager.setDownloadsEnabled(true);
            Bundle bundle = analytics.createBundle(true);
            AnalyticsLogger.putDownloadState(bundle);
            analytics.firebaseAnalytics.logEvent("readlater_downloads_enabled", bundle);
            // invalidate options menu to update visibility
            invalidateOptionsMenu();
        } else if (item.getItemId() == R.id.menu_disable_downloads) {
            shareManager.setDownloadsEnabled(false);
            Bundle bundle = analytics.createBundle(true);
            AnalyticsLogger.putDownloadState(bundle);
            analytics.firebaseAnalytics.logEvent("readlater_downloads_disabled", bundle);
            // invalidate options menu to update visibility
            invalidateOptionsMenu();
        } else if (item.getItemId() == R.id.menu_premium) {
            onPremiumRequested(new PremiumManager.ReadMoreEvent("menu"));
        } else if (item.getItemId() == R.id.menu_ad_consent) {
            AdManager.instance.requestConsentIfNeeded(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AdManager.instance.isAppBlocked()) {
            startActivity(new Intent(this, BlockedAppActivity.class));
            return; // dont handle other intents
        }
        boolean handledInnerDeepLink = false;

        if (!premiumManager.isPremium() && AppConfig.premiumEnabled && AppConfig.premiumOnboardingEnabled
                && analytics.getUsageDays() >= AppConfig.premiumOnboardingMinDays
                && !shareManager.prefs.getBoolean("pref_iap_onboarding_shown", false)) {
            shareManager.prefs.edit().putBoolean("pref_iap_onboarding_shown", true).apply();
            onPremiumRequested(new PremiumManager.ReadMoreEvent("onboarding"));
        } else {
            // handle intents
            Intent intent = getIntent();
            if (intent != null && Intent.ACTION_SEARCH.equals(intent.getAction())) {
                // handle global search links
                String link = intent.getDataString();
                if (link != null && link.lastIndexOf("/") > 0) {
                    String param = link.substring(link.indexOf("/") + 1);
                    if (link.startsWith("s/")) {
                        Bundle bundle = analytics.createBundle(true);
                        analytics.firebaseAnalytics.logEvent("global_search_ent", bundle);
                        Intent entIntent = new Intent(this, SearchActivity.class);
                        startActivity(entIntent);
                        EventBus.getDefault().postSticky(new SearchEvent(param));
                    } else if (link.startsWith("p/")) {
                        Bundle bundle = analytics.createBundle(true);
                        analytics.firebaseAnalytics.logEvent("global_search_piece", bundle);
                        Piece piece = PieceRepository.getInstance(getApplicationContext()).getPiece(Long.valueOf(param));
                        if (piece != null) {
                            openLink(piece.link);
                        }
                    }
                    handledInnerDeepLink = true;
                }
            }

            // handle deep link in intents (before default intents)

            if (!handledInnerDeepLink) {
                handledInnerDeepLink = handleLinkAnalyticsIntent(getIntent());
            }

            if (!handledInnerDeepLink) {
                handledInnerDeepLink = handleNonAnalyticsIntent(getIntent());
            }

            if (handledInnerDeepLink) {
                // handled once: a later resume does not handle it again
                setIntent(new Intent());
            }

            if (!handledInnerDeepLink) {
                // check deeplink prefs
                String dl = deepLinkPrefs.getString("deeplink", null);
                if (dl != null && dl.length() > 0) {
                    handleDeepLink(dl);
                    deepLinkPrefs.edit().putString("deeplink", null).apply();
                    return;
                }

                if (preferenceListener == null) {
                    preferenceListener = new PrefChangeListener(this);
                }
                deepLinkPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);
                FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                        .addOnSuccessListener(this, new DeepLinkListener(this));
            }
        }
    }

    private boolean handleLinkAnalyticsIntent(Intent intent) {
        if (intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri dlUri = intent.getData();
            FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                    .addOnCompleteListener(new LinkTaskListener());
            handleDeepLink(dlUri.getPath());
            return true;
        }
        return false;
    }

    private boolean handleNonAnalyticsIntent(Intent intent) {
        boolean handled = false;
        if (intent != null) {
            final String intentAction = intent.getAction();
            if ("com.relevanpress.news.ACTION_SUMMARY".equals(intentAction)) {
                handled = true;
                analytics.logShortcut("summary");
                TabLayout.Tab summaryTab = tabLayout.getTabAt(3);
                tabLayout.selectTab(summaryTab, true);
                viewPager.setCurrentItem(3, false);
            } else if ("com.relevanpress.news.ACTION_FAVS".equals(intentAction)) {
                handled = true;
                analytics.logShortcut("favs");
                TabLayout.Tab favoritesTab = tabLayout.getTabAt(0);
                tabLayout.selectTab(favoritesTab, true);
                viewPager.setCurrentItem(0, false);
            } else if ("com.relevanpress.news.ACTION_SEARCH".equals(intentAction)) {
                handled = true;
                analytics.logShortcut("search");
                startActivity(new Intent(this, SearchActivity.class));
            }
        }
        return handled;
    }

    @Override
    public final void onStop() {
        super.onStop();
        binding.appbar.setExpanded(true, false);
        deepLinkPrefs.unregisterOnSharedPreferenceChangeListener(preferenceListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserPromptReady(UserPromptEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        // continue check
        checkStartupPrompts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLatestNewsSelected(LatestNewsEvent event) {
        // change tab view
        TabLayout.Tab latestNewsTab = tabLayout.getTabAt(2);
        tabLayout.selectTab(latestNewsTab, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSummarySelected(SummaryEvent event) {
        // change tab
        TabLayout.Tab summaryTab = tabLayout.getTabAt(3);
        tabLayout.selectTab(summaryTab, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTrendingSelected(PieceSelectedEvent event) {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecentEntitySelected(EntitySelectedEvent event) {
        // open search on the person
        EventBus.getDefault().postSticky(new PieceSelectedEvent(event.entity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTabSuggestionSelected(SearchSuggestionEvent event) {
        // open search dialog
        Intent searchIntent = new Intent(this, SearchActivity.class);
        startActivity(searchIntent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectEntitiesSelected(SelectEntitiesEvent event) {
        // open entity selection
        Intent onboardingIntent = new Intent(this, SelectEntitiesActivity.class);
        startActivity(onboardingIntent);
    }

    public final class TabPagerAdapter extends FragmentStateAdapter {
        public final ArrayList<String> fragmentTitles = new ArrayList<>();
        public final ArrayList<Class> fragmentClasses = new ArrayList<>();

        public TabPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public final int getItemCount() {
            return fragmentClasses.size();
        }

        @Override
        public final Fragment createFragment(int position) {
            try {
                return (Fragment) fragmentClasses.get(position).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }

        public final void addFragment(Class fragmentClass, String title) {
            fragmentTitles.add(title);
            fragmentClasses.add(fragmentClass);
        }
    }
}
