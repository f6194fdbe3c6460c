/*
 * Builds the main screen: a four-tab pager, a drawer with profile, payment method, game rates,
 * help and logout entries, and a notification switch. The activity and several views go into
 * static fields so callbacks and fragments can reach them; instance is set right after
 * setContentView. One DashboardLoader serves as the pull-to-refresh listener and also runs the
 * first load at the end of onCreate, after every view is bound. UserStatusCallback calls
 * onUserActive later, and selectTab switches pages from outside.
 */
package com.jalnorix.market.activityclass;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;

import app.callbacks.BackNavClickListener;
import app.callbacks.DashboardLoader;
import app.callbacks.DashboardMenuItemListener;
import app.callbacks.FirebaseToggleListener;
import app.callbacks.LogoutDialogListener;
import app.callbacks.NoOpDialogListener;
import app.callbacks.StarlineResponseCallback;
import app.net.ApiClient;
import app.ui2.HomeFragment;
import app.ui2.ResultsFragment;
import fragments.GamesFragment;
import prefs.SessionPrefs;
import screens.WalletScreen;

// Main screen: tabs Home / Games / Starline / Wallet in homePager, a START drawer, pull to refresh = DashboardLoader.
public class DashboardActivity extends AppCompatActivity {
    /**
     * Static handle to the most recently created dashboard; each onCreate overwrites it.
     */
    public static DashboardActivity instance;
    /**
     * Static so code outside this activity can set the user name and mobile number shown in the
     * drawer.
     */
    public static MaterialTextView userNameText, mobileText;
    /**
     * Static so selectTab and other classes can switch the visible page.
     */
    public static ViewPager homePager;
    public DrawerLayout drawerLayout;
    public TabLayout tabLayout;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public MaterialToolbar toolbar;
    public View inactiveView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        instance = this;

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.toolbar);
        tabLayout = findViewById(R.id.tab_layout);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        progressBar = findViewById(R.id.progressBar);
        inactiveView = findViewById(R.id.inactive_view);
        homePager = findViewById(R.id.home_pager);
        userNameText = findViewById(R.id.user_name_text);
        mobileText = findViewById(R.id.mobile_text);

        toolbar.inflateMenu(R.menu.dashboard_menu);
        toolbar.setOnMenuItemClickListener(new DashboardMenuItemListener());
        findViewById(R.id.menu_button).setOnClickListener(new BackNavClickListener(this, 1));

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
        // other pages are kept at most started.
        homePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            final String[] titles = {"Home", "Games", "Starline", "Wallet"};

            @Override
            public Fragment getItem(int position) {
                // Position 0 is Home, 1 Games, 2 Starline (ResultsFragment), and 3 Wallet.
                // getCount is titles.length, which keeps positions in 0..3 and the titles in the
                // same order.
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new GamesFragment();
                    case 2:
                        return new ResultsFragment();
                    default:
                        return new WalletScreen();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // the callbacks write the static views of all four pages
        homePager.setOffscreenPageLimit(3);
        // Tab labels come from getPageTitle, so this must follow setAdapter.
        tabLayout.setupWithViewPager(homePager);

        SwitchMaterial notificationSwitch = findViewById(R.id.notification_switch);
        // The saved "firebaseAllow" flag, default false, is applied before the listener is
        // attached, so restoring the state does not fire FirebaseToggleListener.
        notificationSwitch.setChecked(SessionPrefs.getPrefs(this).getBoolean("firebaseAllow", false));
        notificationSwitch.setOnCheckedChangeListener(new FirebaseToggleListener(this));

        findViewById(R.id.profile_button).setOnClickListener(v -> startActivity(new Intent(this, UserInfoActivity.class)));
        findViewById(R.id.payment_method_button).setOnClickListener(v -> startActivity(new Intent(this, PMethodActivity.class)));
        findViewById(R.id.game_rates_button).setOnClickListener(v -> startActivity(new Intent(this, GameValuesActivity.class)));
        findViewById(R.id.help_button).setOnClickListener(v -> startActivity(new Intent(this, UserHelpActivity.class)));
        // Yes runs LogoutDialogListener; No uses a listener that does nothing.
        findViewById(R.id.logout_button).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setPositiveButton("Yes", new LogoutDialogListener(this))
                .setNegativeButton("No", new NoOpDialogListener())
                .show());

        // Calling onRefresh directly starts the first load without a swipe gesture, using the same
        // code path as a pull-to-refresh.
        DashboardLoader dashboardLoader = new DashboardLoader(this);
        swipeRefreshLayout.setOnRefreshListener(dashboardLoader);
        dashboardLoader.onRefresh();
    }

    /**
     * index follows the adapter's positions 0 to 3.
     */
    public void selectTab(int index) {
        homePager.setCurrentItem(index);
    }

    // called by DashboardLoader before the dashboard requests: the starline list
    public void beginRefresh() {
        // Shows the refresh spinner, then requests the starline list with the auth token and an
        // empty second argument.
        swipeRefreshLayout.setRefreshing(true);
        ApiClient.getService().getStarlineList(SessionPrefs.getAuthToken(this), "").enqueue(new StarlineResponseCallback(this, this));
    }

    // called by UserStatusCallback once the user status says active ("liveUser" was just saved)
    public void onUserActive() {
        // Delegates to HomeFragment's static updateVisibility, which works without a fragment
        // reference.
        HomeFragment.updateVisibility();
    }
}
