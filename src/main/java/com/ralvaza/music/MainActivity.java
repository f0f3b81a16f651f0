/*
 * Hosts the main screen. A side menu chooses one of five base screens, which replace each other in
 * content_frame, while playlist detail and player screens are added on top through the fragment
 * back stack. backStackCount mirrors the entries this class adds, so switchFragment, popFragment
 * and onBackPressed can unwind to the base screen; currentMenuIndex records which base screen is
 * shown and decides which fragments are refreshed or reloaded. Popup menus opened through
 * showPopupMenu send their actions to MenuActionListener, which works on detailFragment and
 * playlistId. About a second after creation the ad config and interstitial are loaded, and the ad
 * callbacks decide whether the banner view is shown.
 */
package com.ralvaza.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.ads.m;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.special.ResideMenu.ResideMenu;
import com.ralvaza.music.database.PlaylistDatabase;
import com.ralvaza.music.dialog.ConfirmDialog;
import com.ralvaza.music.dialog.PlaylistEditDialog;
import com.ralvaza.music.fragment.HomeFragment;
import com.ralvaza.music.fragment.LibraryFragment;
import com.ralvaza.music.fragment.SongListFragment;
import com.ralvaza.music.fragment.detail.PlayerFragment;
import com.ralvaza.music.fragment.detail.PlaylistDetailFragment;
import com.ralvaza.music.listener.ActionCallback;
import com.ralvaza.music.listener.MenuItemIndexListener;
import com.ralvaza.music.listener.StringCallback;
import com.ralvaza.music.model.Playlist;
import com.ralvaza.music.utils.AppUtils;
import com.ralvaza.music.utils.Preferences;
import com.ralvaza.music.utils.SongQueue;
import com.ralvaza.music.utils.ToastUtil;

import java.util.ArrayList;

import mansuite.ads.ad.InterstitialAd;
import mansuite.ads.network.AdConfigLoader;
import mansuite.ads.network.AdListener;
import mansuite.ads.network.ConfigCallback;
import mansuite.ads.utils.AdHelper;
import mansuite.ads.utils.AdPrefs;
import mansuite.ads.view.FbAdsView;

public class MainActivity extends BaseActivity {
    /**
     * Created anew by loadInterstitialAd and released in onDestroy only if a load was ever
     * started.
     */
    InterstitialAd interstitialAd;
    public ResideMenu resideMenu;
    private MainActivity instance;
    /**
     * Starts at -1 so the first switchFragment(0) in onCreate is not skipped as a repeat of the
     * current screen.
     */
    public int currentMenuIndex = -1;
    /**
     * Counts only the back stack entries added by openPlaylistDetail and openPlayerFragment;
     * popFragment and switchFragment decrement it as they pop, so it must stay in step with the
     * real back stack for back navigation to work.
     */
    public int backStackCount = 0;
    private FragmentTransaction transaction;
    private HomeFragment homeFragment;
    private SongListFragment songListFragment;
    private LibraryFragment libraryFragment;
    private PlayerFragment playerFragment;
    PlaylistDetailFragment detailFragment;
    /**
     * Id of the playlist last opened in the detail screen; the edit and delete menu actions act on
     * this value.
     */
    public long playlistId;
    private PlaylistDatabase playlistDatabase;
    PlaylistEditDialog playlistDialog;
    Handler startHandler = new Handler();
    /**
     * Posted from onCreate and removed in onDestroy, so the ad config is never loaded after the
     * activity is gone.
     */
    Runnable loadAdsRunnable = new Runnable() {
        @Override
        public void run() {
            loadAdConfig();
        }
    };


    FbAdsView adsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;

        // save default theme
        if (Preferences.getThemeColor(this) == -1) {
            Preferences.setThemeColor(this, 0);

        }

        // Any stored quantity of zero or below is replaced by 30, which is one of the options the
        // settings spinner offers.
        if (Preferences.getQuantity(this) <= 0) {
            Preferences.setQuantity(this, 30);

        }

        // A sort order of -1 is treated as unset and replaced by order 0.
        if (Preferences.getSortOrder(this)==-1){
            Preferences.setSortOrder(context,0);
        }
        playlistDatabase = PlaylistDatabase.getInstance(this);
        // The queue list is static, so it is created only once and survives this activity being
        // recreated on a theme change.
        if (SongQueue.items == null) {
            SongQueue.items = new ArrayList<>();
        }
          // setupViews must run first because switchFragment calls into resideMenu, which
          // setupViews creates.
          setupViews();
           switchFragment(0);
        // register theme receiver
        registerReceiver(themeReceiver, new IntentFilter("com.ralvaza.music.UPDATE_THEME"));

        playlistDialog = new PlaylistEditDialog(this);
        // After the playlist dialog returns a new name, the open detail screen renames its
        // playlist; with no detail screen the name is dropped.
        playlistDialog.setCallback(new StringCallback() {
            @Override
            public void onResult(String playlistName) {
                if (detailFragment != null) {
                    detailFragment.rename(playlistName);
                }
            }
        });
        // Ad loading waits one second after creation instead of running during startup.
        startHandler.postDelayed(loadAdsRunnable, 1000);
    }

    /**
     * loads the ad config, then the interstitial ad
     */
    private void loadAdConfig() {
        // Both the result and the finish callback start the interstitial load, so it is attempted
        // whether or not a config result arrives.
        AdConfigLoader.getInstance(this).load(new ConfigCallback() {
            @Override
            public void onResult(String s) {
                loadInterstitialAd();
            }

            @Override
            public void onFinish() {
                loadInterstitialAd();
            }
        });
    }

    /**
     * loads the interstitial ad and updates the fb banner whenever it reports back
     */
    private void loadInterstitialAd() {
        // Each call makes a new interstitial and replaces the field, so only the latest one is
        // destroyed in onDestroy.
        interstitialAd = new InterstitialAd(this);
        // All four callbacks do the same two things: recheck the banner and report to AdHelper
        // that the ad step is over.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                updateFbBanner();
                AdHelper.onAdFinished(context);
            }

            @Override
            public void onAdFailed() {
                updateFbBanner();
                AdHelper.onAdFinished(context);
            }

            @Override
            public void onAdLoaded() {
                updateFbBanner();
                AdHelper.onAdFinished(context);

            }

            @Override
            public void onBackgroundClicked() {
                updateFbBanner();
                AdHelper.onAdFinished(context);
            }
        });
        interstitialAd.loadAd();
    }


    @Override
    protected void setupViews() {
        super.setupViews();
        setupResideMenu();
        adsView = findViewById(R.id.myFbAdsview);
        // The banner stays hidden until an interstitial callback runs updateFbBanner.
        adsView.setVisibility(View.GONE);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        startHandler.removeCallbacks(loadAdsRunnable);
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(themeReceiver);
    }

    /**
     * sets up the side menu
     */
    private void setupResideMenu() {
        resideMenu = new ResideMenu(this);
        resideMenu.setBackground(R.drawable.bg_left_menu);
        resideMenu.attachToActivity(this);
        resideMenu.setMenuListener(menuListener);

        // Scale applied to the content while the menu is open, here 80 percent.
        resideMenu.setScaleValue(0.8f);
        resideMenu.setDisable(false);
        resideMenu.setOnMenuItemClick(new MenuItemIndexListener() {
            @Override
            public void onItemClick(int itemIndex) {
                // The menu is closed before any action, so a later screen change or delayed action
                // starts from a closed menu.
                resideMenu.closeMenu();
                // Items 5 and 6 are actions rather than screens: 5 opens settings and 6 shares the
                // app, each after 200 ms, and neither changes currentMenuIndex.
                if (itemIndex == 5 || itemIndex == 6) {
                    if (itemIndex == 5) {
                        // Removing pending callbacks before posting means quick repeated taps run
                        // the action only once.
                        settingsHandler.removeCallbacks(settingsRunnable);
                        settingsHandler.postDelayed(settingsRunnable, 200);
                    } else {
                        shareHandler.removeCallbacks(shareRunnable);
                        shareHandler.postDelayed(shareRunnable, 200);

                    }
                    return;
                }
                switchFragment(itemIndex);
            }
        });
        // Highlights the first item to match the home screen shown by switchFragment(0) in
        // onCreate.
        resideMenu.selectItem(0);

    }
    // for settings
    Handler settingsHandler = new Handler();
    Runnable settingsRunnable = new Runnable() {
        @Override
        public void run() {
            openSettings();
        }
    };
    Handler shareHandler = new Handler();
    Runnable shareRunnable = new Runnable() {
        @Override
        public void run() {
            // The shared text is the application_url string with the package name appended.
            AppUtils.shareText(MainActivity.this,
                    getString(R.string.share),
                    getString(R.string.application_url) + getPackageName());
        }
    };

    // use to switch fragment
    private void switchFragment(int itemIndex) {
        // Every call clears the side menu's ignored view list, even when the index matches the
        // current screen and nothing else happens.
        resideMenu.clearIgnoredViewList();
        // Choosing the screen already shown does nothing, so the same fragment is not rebuilt.
        if (currentMenuIndex != itemIndex) {
            currentMenuIndex = itemIndex;
            if (itemIndex == 0) {
                // Every entry this class added is popped and the counter brought back to zero
                // before the base fragment is replaced, so no detail or player screen stays above
                // the new one.
                if (backStackCount != 0) {
                    do {
                        fragmentManager.popBackStack();
                        backStackCount--;
                    } while (backStackCount != 0);
                }
                transaction =
                        fragmentManager
                                .beginTransaction();

                // Each switch creates a fresh fragment; the old reference in the field is
                // replaced.
                homeFragment = new HomeFragment();
                transaction.replace(R.id.content_frame, homeFragment).setTransitionStyle(
                        FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();


            } else if (itemIndex == 1) {
                if (backStackCount != 0) {
                    do {
                        fragmentManager.popBackStack();
                        backStackCount--;
                    } while (backStackCount != 0);
                }
                transaction =
                        fragmentManager
                                .beginTransaction();

                libraryFragment = new LibraryFragment();
                transaction.replace(R.id.content_frame, libraryFragment).setTransitionStyle(
                        FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                // Screen changes are reported to AdHelper for indices 1 to 4; the switch to home
                // at index 0 is not reported.
                AdHelper.onScreenChanged(this);

            } else if (itemIndex == 2) {
                if (backStackCount != 0) {
                    do {
                        fragmentManager.popBackStack();
                        backStackCount--;
                    } while (backStackCount != 0);
                }
                transaction =
                        fragmentManager
                                .beginTransaction();

                songListFragment = new SongListFragment();
                Bundle bundle = new Bundle();
                // Indices 2, 3 and 4 share SongListFragment and differ only in TYPE: index 2
                // passes 0, index 3 passes 2 and index 4 passes 1.
                bundle.putInt("TYPE", 0);
                songListFragment.setArguments(bundle);

                transaction.replace(R.id.content_frame, songListFragment).setTransitionStyle(
                        FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                AdHelper.onScreenChanged(this);
            } else if (itemIndex == 3) {
                if (backStackCount != 0) {
                    do {
                        fragmentManager.popBackStack();
                        backStackCount--;
                    } while (backStackCount != 0);
                }
                transaction =
                        fragmentManager
                                .beginTransaction();

                songListFragment = new SongListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 2);
                songListFragment.setArguments(bundle);

                transaction.replace(R.id.content_frame, songListFragment).setTransitionStyle(
                        FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                AdHelper.onScreenChanged(this);

            } else if (itemIndex == 4) {
                if (backStackCount != 0) {
                    do {
                        fragmentManager.popBackStack();
                    backStackCount--;
                } while (backStackCount != 0);
                }
                transaction =
                        fragmentManager
                                .beginTransaction();

                songListFragment = new SongListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 1);
                songListFragment.setArguments(bundle);

                transaction.replace(R.id.content_frame, songListFragment).setTransitionStyle(
                        FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                transaction.commit();
                AdHelper.onScreenChanged(this);
            }


        }
    }

    /**
     * opens the playlist detail fragment
     */
    public void openPlaylistDetail(int type, String title, long id, String thumb) {
        // An open player view is dismissed first so the detail screen is not shown under it.
        if (playerFragment != null && playerFragment.playerView != null) {
            AppUtils.dismissPlayer(this, playerFragment.playerView);
        }
        // Stored so the edit and delete popup actions later act on this playlist.
        playlistId = id;
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        bundle.putString("TITLE", title);
        bundle.putLong("ID", id);
        bundle.putString("THUMB", thumb);
        detailFragment = new PlaylistDetailFragment();
        detailFragment.setArguments(bundle);
        transaction =
                fragmentManager
                        .beginTransaction();
        // The detail fragment is added over the base screen rather than replacing it, so popping
        // it shows the base screen again.
        transaction.add(
                R.id.content_frame, detailFragment).setTransitionStyle(
                FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);
        transaction.commit();
        // One back stack entry was added, so the counter goes up by one to stay in step.
        backStackCount++;

    }

    /**
     * open play fragment
     */
    public void openPlayerFragment() {
        // Each call builds a new player fragment and adds it on top with its own back stack entry;
        // popFragment later uses its playerView to dismiss the player.
        playerFragment = new PlayerFragment();
        transaction =
                fragmentManager
                        .beginTransaction();
        transaction.add(
                R.id.content_frame, playerFragment).setTransitionStyle(
                FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack(null);
        transaction.commit();
        backStackCount++;
    }


    @Override
    public void onForeground() {
        super.onForeground();
        //application on foreground, should refresh all list
        refreshFragments();
    }

    /**
     * refresh current fragments
     */
    public void refreshFragments() {
        // Indices 2, 3 and 4 all show songListFragment; the library at index 1 is not refreshed
        // here.
        if (currentMenuIndex == 2 || currentMenuIndex == 3 || currentMenuIndex == 4) {
            if (songListFragment != null) {
                songListFragment.refreshData();
            }
        } else if (currentMenuIndex == 0 && homeFragment != null) {
            homeFragment.refreshData();
        }
        // The detail fragment is refreshed whenever the field is set, even after its screen has
        // been popped, because the field is not cleared.
        if (detailFragment != null) {
            detailFragment.refreshData();
        }
    }


    /**
     * show popupmenu by view
     */
    public void showPopupMenu(View holderView, int type) {
        PopupMenu popup = new PopupMenu(this, holderView);
        MenuInflater menuInflater = popup.getMenuInflater();
        // Type 1 uses the detail menu, 0 the main menu and 2 the playlist detail menu; any other
        // type shows a popup with no items.
        if (type == 1) {
            menuInflater.inflate(R.menu.menu_action_main_detail, popup.getMenu());
        } else if (type == 0) {
            menuInflater.inflate(R.menu.menu_action_main, popup.getMenu());
        } else if (type == 2) {
            // playlist detail
            menuInflater.inflate(R.menu.menu_action_playlist_detail, popup.getMenu());
        }
        // Every popup shares one listener type, which handles the items of all three menus.
        popup.setOnMenuItemClickListener(new MainActivity.MenuActionListener());
        popup.show();

    }

    /**
     * asks before deleting a playlist
     */
    public void confirmDeletePlaylist(final long playlistId) {
        ActionCallback acceptCallback = new ActionCallback() {
            @Override
            public void onAction() {
                //do on agree
                deletePlaylist(playlistId);
            }
        };
        ActionCallback cancelCallback = new ActionCallback() {
            @Override
            public void onAction() {
                //do nothing when cancel

            }
        };
        // The last argument is passed as true; the agree button deletes and the cancel button does
        // nothing.
        ConfirmDialog.show(this, "Are you sure want to delete playlist?",
                "Delete playlist",
                "Agree", "Cancel",
                acceptCallback, cancelCallback, true);

    }

    /**
     * delete a playlist
     */
    public void deletePlaylist(long playlistId) {
        playlistDatabase.delete(playlistId);
        playlistDatabase.delete(playlistId);
        // The detail screen of the deleted playlist is popped, then the library list is reloaded
        // so the playlist disappears from it.
        popFragment();
        // should refresh library fragment
        if (libraryFragment != null) {
            libraryFragment.reload();
        }

    }

    /**
     * Returns true for every item it handles and false for others so the popup can pass them on.
     */
    class MenuActionListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_sleep_time:
                    // The sleep timer dialog is reset before showing so it opens without a
                    // previous selection.
                    sleepTimerDialog.reset();
                    sleepTimerDialog.show();
                    break;
                case R.id.action_setting:
                    openSettings();
                    break;
                case R.id.action_feedback:
                    openFeedback();
                    break;
                case R.id.action_add_all_to_queue:
                    // Both bulk actions use the songs loaded in the current detail screen and only
                    // show a toast when there are none.
                    if (detailFragment != null && detailFragment.songs != null
                            && detailFragment.songs.size() > 0) {
                        addSongsToQueue(detailFragment.songs);
                        // Picks singular or plural wording, for example 1 gives "1 song has added
                        // to queue" and 3 gives "3 songs have added to queue".
                        if (detailFragment.songs.size() == 1) {
                            ToastUtil.getInstance(context).show(
                                    detailFragment.songs.size() + " song has added to queue");

                        } else {
                            ToastUtil.getInstance(context).show(
                                    detailFragment.songs.size() + " songs have added to queue");

                        }
                    } else {
                        ToastUtil.getInstance(context).show("No song to add");
                    }
                    break;
                case R.id.action_add_all_to_playlist:
                    if (detailFragment != null && detailFragment.songs != null
                            && detailFragment.songs.size() > 0) {
                        addSongsToPlaylist(detailFragment.songs);
                    } else {
                        ToastUtil.getInstance(context).show("No song to add");
                    }
                    break;
                case R.id.action_add_songs:
                    if (detailFragment != null) {
                        detailFragment.openAddSongs();
                    }
                    break;

                case R.id.action_edit_playlist:
                    //edit playlist

                    Playlist curPlaylist = playlistDatabase.getPlaylist(playlistId);
                    // The dialog opens only when the database still has a playlist for playlistId.
                    if (curPlaylist != null) {
                        playlistDialog.setPlaylist(curPlaylist);
                        playlistDialog.show();
                    }
                    break;

                case R.id.action_add_delete_playlist:
                    confirmDeletePlaylist(playlistId);
                    break;

                default:
                    // Unhandled items return false and skip the return true below.
                    return false;
            }
            return true;
        }
    }

    /**
     * pop current Fragment
     */
    public void popFragment() {
        // An open player view is dismissed before the pop, as in openPlaylistDetail.
        if (playerFragment != null && playerFragment.playerView != null) {
            AppUtils.dismissPlayer(this, playerFragment.playerView);
        }
        fragmentManager.popBackStack();
        // Assumes a back stack entry exists; callers in this class call it only when
        // backStackCount is above zero.
        backStackCount--;
        // Only once the last stacked screen is gone is the base library or home screen reloaded,
        // so it reflects changes made in the detail screen.
        if (backStackCount == 0) {
            if (currentMenuIndex == 1) {
                if (libraryFragment != null) {
                    libraryFragment.reload();

                }
            } else if (currentMenuIndex == 0) {
                if (homeFragment != null) {
                    homeFragment.reload();

                }
            }

        }
    }


    /**
     * Both menu callbacks are empty; the listener is set but opening and closing need no extra
     * work.
     */
    private ResideMenu.OnMenuListener menuListener = new ResideMenu
            .OnMenuListener() {
        @Override
        public void openMenu() {
        }

        @Override
        public void closeMenu() {
        }
    };


    /**
     * Set by the first back press on the home screen and cleared after 2000 ms; a second press
     * inside that window exits.
     */
    boolean exitPending = false;

    @Override
    public void onBackPressed() {
        // An open side menu takes the press first and is only closed.
        if (resideMenu.isOpened()) {
            resideMenu.closeMenu();
        } else {
            // This is checked before the panel, so during the exit window a second press exits
            // even if the panel was opened again.
            if (exitPending) {
                super.onBackPressed();
            } else {
                // An expanded or anchored player panel is collapsed before any screen navigation
                // happens.
                if (slidingPanel != null && (slidingPanel.getPanelState()
                        == SlidingUpPanelLayout.PanelState.EXPANDED
                        || slidingPanel.getPanelState()
                        == SlidingUpPanelLayout.PanelState.ANCHORED)) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                } else {
                    // if not on home slide to home
                    if (backStackCount == 0) {
                        // Order of fallbacks: from a base screen other than home go to home and
                        // select its menu item; on home arm the exit; with stacked screens pop the
                        // top one.
                        if (currentMenuIndex != 0) {
                            switchFragment(0);
                            resideMenu.selectItem(0);
                        } else {
                            exitPending = true;
                            ToastUtil.getInstance(this).show(
                                    getString(R.string.msg_press_back_press_again));
                            // For example, two presses 1.5 s apart exit, while presses 2.5 s apart
                            // only show the toast again.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    exitPending = false;
                                }
                            }, 2000);
                        }
                    } else {
                        popFragment();
                    }
                }
            }

        }
    }

    Handler expandHandler = new Handler();
    /**
     * Expands the player panel; scheduleExpandPanel runs it 200 ms after being called.
     */
    Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    };

    public void scheduleExpandPanel() {
        // Pending runs are not removed first, so several calls within 200 ms each post an expand.
        expandHandler.postDelayed(expandRunnable, 200);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes through the side menu, and its return value is used; the activity's own
        // dispatch is not called here.
        return resideMenu.dispatchTouchEvent(ev);
    }

    @Override
    protected void onPanelStateChanged(SlidingUpPanelLayout.PanelState newState) {
        super.onPanelStateChanged(newState);

        // The side menu is disabled only while the panel is fully expanded; anchored and collapsed
        // states enable it again.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            resideMenu.setDisable(true);
        } else {
            resideMenu.setDisable(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPauseSongList() {
        super.onPauseSongList();
        // Only song lists at indices 2 and 4 are reloaded; index 3 is not.
        if ((currentMenuIndex == 2 || currentMenuIndex == 4) && (songListFragment
                != null)) {
            songListFragment.reload();
        }
    }

    @Override
    protected void onPauseDetail() {
        super.onPauseDetail();
        // The detail fragment is reloaded only while the library is the base screen.
        if (currentMenuIndex == 1 && detailFragment != null) {
            detailFragment.reload();
        }
    }

    @Override
    public void refreshLibrary() {
        super.refreshLibrary();
        if (currentMenuIndex == 1 && libraryFragment != null) {
            libraryFragment.reload();
        }
    }

    /**
     * hides the fb banner when ad type 1 with an ad unit id is configured, shows it otherwise
     */
    private void updateFbBanner() {
        // getAdUnitId must not return null, since equals is called on its result.
        if (AdPrefs.getAdType(this) == 1 && (!AdPrefs.getAdUnitId(
                this).equals(""))) {
            if (adsView != null) {
                adsView.setVisibility(View.GONE);
            }
        } else {
            if (adsView != null) {
                adsView.setVisibility(View.VISIBLE);
                // Loads the banner with the m.a_2.HEIGHT_100 size and the id from the
                // facebook_banner_id string resource.
                adsView.loadAd(m.a_2.HEIGHT_100, getString(R.string.facebook_banner_id));
            }
        }
    }

    // recreates the activity when the theme changes
    BroadcastReceiver themeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // SettingActivity sends this broadcast after saving a new theme, and recreating runs
            // onCreate again so applyTheme picks it up.
            MainActivity.this.recreate();
        }
    };
}
