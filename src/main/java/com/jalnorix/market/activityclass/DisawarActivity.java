/*
 * Shows the desawar rates and game list, with buttons for bid history, win history and the chart.
 * The static fields are shared with the refresh callbacks. DisawarRefreshListener handles
 * pull-to-refresh and is called once in onCreate for the first load. showGames binds the static
 * recyclerView to disawarGames, so both must be set before it runs.
 */
package com.jalnorix.market.activityclass;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalnorix.market.R;
import com.jalnorix.market.responseclass.DataDesawarList;

import java.util.List;

import app.callbacks.BackNavClickListener;
import app.callbacks.DashboardLoader;
import app.callbacks.DisawarClickListener;
import app.callbacks.DisawarRefreshListener;
import app.ui.GameAdapter;

// Desawar market list: rates, games (DisawarListCallback fills the statics), history and chart buttons.
public class DisawarActivity extends AppCompatActivity {
    /**
     * Static so code outside the activity, such as showGames, can reach this screen's views; each
     * onCreate rebinds them.
     */
    public static RecyclerView recyclerView;
    public static String disawarChart;
    public static List<DataDesawarList.Data.GalidesawarRates> disawarRates;
    public static TextView rateText1, rateText2, rateText3;
    public static List<DataDesawarList.Data.GaliDesawarGame> disawarGames;
    public static Vibrator vibrator;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disawar);

        recyclerView = findViewById(R.id.game_recycler);
        rateText1 = findViewById(R.id.rate_text1);
        rateText2 = findViewById(R.id.rate_text2);
        rateText3 = findViewById(R.id.rate_text3);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        findViewById(R.id.back_button).setOnClickListener(new BackNavClickListener(this, 2));
        // Cases 0, 1 and 2 of DisawarClickListener sit on the bid history, win history and chart
        // buttons.
        findViewById(R.id.bid_history_button).setOnClickListener(new DisawarClickListener(this, this, 0));
        findViewById(R.id.win_history_button).setOnClickListener(new DisawarClickListener(this, this, 1));
        findViewById(R.id.chart_button).setOnClickListener(new DisawarClickListener(this, this, 2));

        DisawarRefreshListener refreshListener = new DisawarRefreshListener(this, this);
        swipeRefresh.setOnRefreshListener(refreshListener);
        refreshListener.onRefresh();
    }

    // rows open the game-type menu through GameClickListener type 0
    public static void showGames(Context context) {
        // A fresh layout manager and adapter are set on every call, so it can run again after each
        // refresh.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new GameAdapter(context, disawarGames, new DashboardLoader(context), 0));
    }
}
