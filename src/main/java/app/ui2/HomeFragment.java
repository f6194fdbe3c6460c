/*
 * Builds the home screen. It inflates the layout, publishes its context and many of its views in
 * static fields, and shows or hides panels and buttons from two session flags. Each clickable view
 * is wired to a listener that holds this fragment, and usually an index. It also fills a marquee
 * and a contact number from preferences. A poster slider runs on a Timer that, after one second
 * and then every two seconds, posts PosterSlideRunnable to a main-thread Handler. The timer
 * started in onCreateView is cancelled in onDestroyView.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.GenericAdapter;
import app.ui.PosterPagerAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import prefs.SessionPrefs;

import java.util.Timer;

public class HomeFragment extends Fragment {
    /**
     * Set in onCreateView and read by the static updateVisibility, so that method depends on a
     * view having been created first.
     */
    public static Context sContext;

    public static MaterialTextView marqueeText;
    public static MaterialTextView extraText;

    public static FrameLayout sliderFrame;
    public static FrameLayout contentFrame;

    public static RelativeLayout hiddenPanel;
    public static LinearLayout mainPanel;
    public static RecyclerView recyclerView;
    public static GenericAdapter adapter;

    public static RelativeLayout actionButton;
    public static RelativeLayout addCoinButton;
    public static RelativeLayout optionButton;
    public static RelativeLayout takeOutButton;
    public static RelativeLayout dashboardButton;
    public static RelativeLayout disawarButton;

    public static Vibrator vibrator;

    /**
     * Each card gets its own HomeClickListener index, 1 to 3 in order.
     */
    public MaterialCardView firstCard, secondCard, thirdCard;
    public int currentPage = 0;
    /**
     * Delay before the first slider tick; periodMs is the gap between later ticks.
     */
    public final long delayMs = 1000L;
    /**
     * Replaced by a new Timer in each onCreateView and cancelled in onDestroyView, so every
     * created view owns exactly one running timer.
     */
    public Timer timer;
    public final long periodMs = 2000L;
    public Context fragmentContext;

    public ViewPager viewPager;
    public String[] posterImages;
    public RelativeLayout contactLayout;
    public TextView whatsAppNumberText;

    /**
     * Needs sContext and all the static views to be set, as onCreateView does, or it fails on
     * null. In both branches of each check, hiddenPanel, sliderFrame, disawarButton and
     * actionButton are hidden; the flags decide only the rest. When developerMode is true,
     * mainPanel and contentFrame are hidden too. When liveUser is true, the dashboard, add-coin,
     * option and take-out buttons are shown.
     */
    public static void updateVisibility() {
        if (SessionPrefs.getPrefs(sContext).getBoolean("developerMode", false)) {
            hiddenPanel.setVisibility(View.GONE);
            sliderFrame.setVisibility(View.GONE);
            contentFrame.setVisibility(View.GONE);
            mainPanel.setVisibility(View.GONE);
        } else {
            hiddenPanel.setVisibility(View.GONE);
            mainPanel.setVisibility(View.VISIBLE);
            sliderFrame.setVisibility(View.GONE);
            contentFrame.setVisibility(View.VISIBLE);
        }

        if (SessionPrefs.getPrefs(sContext).getBoolean("liveUser", false)) {
            disawarButton.setVisibility(View.GONE);
            dashboardButton.setVisibility(View.VISIBLE);
            addCoinButton.setVisibility(View.VISIBLE);
            optionButton.setVisibility(View.VISIBLE);
            takeOutButton.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
        } else {
            disawarButton.setVisibility(View.GONE);
            dashboardButton.setVisibility(View.GONE);
            addCoinButton.setVisibility(View.GONE);
            optionButton.setVisibility(View.GONE);
            takeOutButton.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The static views are assigned below through this, so they always point at the views of
        // the most recently created fragment.
        View view = layoutInflater.inflate(2131492941, viewGroup, false);

        sContext = view.getContext();
        this.fragmentContext = view.getContext();

        this.viewPager = view.findViewById(2131297007);
        this.sliderFrame = view.findViewById(2131297008);
        this.recyclerView = view.findViewById(2131296825);
        this.firstCard = view.findViewById(2131297027);
        this.secondCard = view.findViewById(2131296418);
        this.marqueeText = view.findViewById(2131296958);

        ProgressBar progressBar = view.findViewById(2131296811);
        this.extraText = view.findViewById(2131297002);
        this.thirdCard = view.findViewById(2131297004);
        this.contentFrame = view.findViewById(2131296917);
        this.hiddenPanel = view.findViewById(2131296797);
        this.actionButton = view.findViewById(2131296518);
        this.optionButton = view.findViewById(2131297028);
        this.whatsAppNumberText = view.findViewById(2131297025);
        this.contactLayout = view.findViewById(2131296939);
        this.addCoinButton = view.findViewById(2131296343);
        this.takeOutButton = view.findViewById(2131297037);
        this.dashboardButton = view.findViewById(2131296906);
        this.disawarButton = view.findViewById(2131296575);
        this.mainPanel = view.findViewById(2131296282);

        // Must come after every findViewById above, because it touches the static views they
        // assign.
        updateVisibility();

        String[] images = new String[3];
        this.marqueeText.setText(SessionPrefs.getPrefs(this.fragmentContext).getString("marTxt", null));
        this.marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.marqueeText.setSelected(true);
        this.marqueeText.setSingleLine(true);
        // A repeat limit of -1 makes the marquee scroll without end; it scrolls only while the
        // view is selected, which is why setSelected(true) comes first.
        this.marqueeText.setMarqueeRepeatLimit(-1);

        vibrator = (Vibrator) this.fragmentContext.getSystemService(Context.VIBRATOR_SERVICE);

        // Reads the poster URLs from the "appName" preferences file; a missing key leaves a null
        // slot, which is passed on to the pager adapter.
        SharedPreferences prefs = this.fragmentContext.getSharedPreferences("appName", Context.MODE_PRIVATE);
        images[0] = prefs.getString("posterImages1", null);
        images[1] = prefs.getString("posterImages2", null);
        images[2] = prefs.getString("posterImages3", null);
        this.posterImages = images;

        String whatsAppNumber = SessionPrefs.getPrefs(this.fragmentContext).getString("whtappNumber", null);
        if (whatsAppNumber != null) {
            // Drops the first three characters and keeps at most ten more. For example, a
            // 13-character value shows characters 3 through 12, and a 20-character value is cut at
            // index 13. The value needs at least three characters, or substring throws.
            this.whatsAppNumberText.setText(whatsAppNumber.substring(3, Math.min(13, whatsAppNumber.length())));
        }

        // HomeClickListener index 0 belongs to the option button; the cards use 1 to 3 further
        // down.
        this.optionButton.setOnClickListener(new HomeClickListener(this, this.fragmentContext, 0));
        this.actionButton.setOnClickListener(new app.actions.ActionListener(24, this.fragmentContext));
        this.contactLayout.setOnClickListener(new ContactLinkListener(this, this.fragmentContext));
        this.dashboardButton.setOnClickListener(new DashboardClickListener());

        // Indices 0 and 1 open AddCoinActivity and TakeOutActivity; 2 falls to the default
        // DisawarActivity branch.
        this.addCoinButton.setOnClickListener(new ActivityLaunchListener(this, 0));
        this.takeOutButton.setOnClickListener(new ActivityLaunchListener(this, 1));
        this.disawarButton.setOnClickListener(new ActivityLaunchListener(this, 2));

        this.firstCard.setOnClickListener(new HomeClickListener(this, this.fragmentContext, 1));
        this.secondCard.setOnClickListener(new HomeClickListener(this, this.fragmentContext, 2));
        this.thirdCard.setOnClickListener(new HomeClickListener(this, this.fragmentContext, 3));

        String[] imageUrls = this.posterImages;

        WindowManager windowManager = (WindowManager) this.fragmentContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(displayMetrics);

        // The slider height is 40% of the screen width, truncated to an int; for example, a
        // 1080-pixel-wide display gives 432 pixels.
        double screenHeight = displayMetrics.widthPixels * 0.4;
        int height = (int) screenHeight;
        this.sliderFrame.getLayoutParams().height = height;

        PosterPagerAdapter myCustomPagerAdapter = new PosterPagerAdapter(this.fragmentContext, imageUrls);
        this.viewPager.setAdapter(myCustomPagerAdapter);

        // Created on the main thread during onCreateView, so runnables posted to it by the timer
        // thread run on the UI thread.
        Handler handler = new Handler();
        PosterSlideRunnable slideRunnable = new PosterSlideRunnable(2, this);
        this.timer = new Timer();
        PosterSlideTask task = new PosterSlideTask(handler, slideRunnable);
        // The first tick comes after 1000 ms and the rest every 2000 ms; each tick only posts
        // slideRunnable to the handler.
        this.timer.schedule(task, this.delayMs, this.periodMs);

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops further ticks so that no more runnables are posted for this view.
        this.timer.cancel();
    }
}
