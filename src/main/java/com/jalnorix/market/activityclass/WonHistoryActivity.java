/*
 * Shows one of three dated history lists, chosen by the integer extra read into commingFromType:
 * 100 and 200 take the win path, 300 and 400 the bid path, and 500 and 600 the desawar path.
 * Within each pair, the lower number calls the plain ApiClient endpoint and the higher one the
 * range endpoint. onCreate, the pull-to-refresh listener and submitWinHistory all dispatch the
 * same way. The fetches read the shared startDate and endDate fields, so whatever updates those
 * fields before a refresh or submit decides the range. Each fetch enqueues a HistoryCallback and
 * leaves the response handling to it, while the internet-status receiver is registered on resume
 * and removed on pause.
 */
package com.jalnorix.market.activityclass;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;
import com.jalnorix.market.shareprefclass.YourService;

import androidx.appcompat.app.AppCompatActivity;
import app.net.ApiClient;
import app.callbacks.ActivityReceiverHelper;
import app.callbacks.DatePickerListener;
import callbacks.HistoryCallback;
import prefs.SessionPrefs;
import app.transfer.InternetStatusReceiver;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class WonHistoryActivity extends AppCompatActivity {
    /**
     * Raw lists, one per history kind; nothing in this class fills them, but they are public, so
     * any code holding the activity can reach them.
     */
    public List bidHistory = new ArrayList<>(), winHistory = new ArrayList<>(), desawarHistory = new ArrayList<>();
    public RecyclerView recyclerView;
    public MaterialTextView fromDateText, toDateText;
    public ShapeableImageView imageView;
    /**
     * These seed the two date dialogs, and nothing in this class moves them, so each dialog opens
     * on whatever date its calendar holds.
     */
    public final Calendar fromCalendar = Calendar.getInstance();
    public final Calendar toCalendar = Calendar.getInstance();
    /**
     * Captured when the activity object is built, so the pickers' upper bound stays at that moment
     * even if the screen stays open past midnight.
     */
    public final Calendar todayCalendar = Calendar.getInstance();
    /**
     * Display format for the two text views, while requestDateFormat is the yyyy-MM-dd form put
     * into the requests.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    public final SimpleDateFormat requestDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public Date startDate, endDate;
    /**
     * Set from the launching intent in onCreate; it is 0 when the extra is missing, which matches
     * no branch, so nothing is fetched, refresh does nothing and the toolbar takes the non-100
     * title.
     */
    public int commingFromType = 0;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the last enqueued call for each kind, replaced on every fetch.
     */
    public Call winHistoryCall, bidHistoryCall, desawarHistoryCall;
    public MaterialToolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492920);

        Window window = this.getWindow();
        // setStatusBarColor only takes effect while the window draws system bar backgrounds, so
        // the flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(2131034670));

        toolbar = findViewById(R.id.toolbar);
        fromDateText = findViewById(R.id.from_text);
        toDateText = findViewById(R.id.to_text);
        recyclerView = findViewById(R.id.recyclerView);
        imageView = findViewById(R.id.no_data_image);
        swipeRefreshLayout = findViewById(R.id.pullToRefreshHistory);
        MaterialTextView noInternetText = findViewById(R.id.no_internet_text_view);

        //Broadcast receiver setup
        InternetStatusReceiver internetStatusReceiver = new InternetStatusReceiver(noInternetText);
        // Built here so it exists before onResume, the first place it is used to register the
        // receiver.
        intentFilter = new IntentFilter();

        intentFilter.addAction("checkingInternet");
        // Each onCreate calls startService again, so recreating the activity starts the service
        // once more.
        startService(new Intent(this, YourService.class));

        //Set default date in calendar
        startDate = Calendar.getInstance().getTime();
        // Both ends default to today, so the first load covers a single day.
        endDate = Calendar.getInstance().getTime();

        //Set default date in textview
        fromDateText.setText(dateFormat.format(startDate));
        toDateText.setText(dateFormat.format(endDate));

        //Get recent data
        commingFromType = getIntent().getIntExtra(getString(2131820679), 0);

        // At most one of the three groups matches a given type, and the same dispatch is repeated
        // in the refresh listener and submitWinHistory, so a new type must be added in all three
        // places.
        if (commingFromType == 100 || commingFromType == 200) {
            fetchWinHistory(this, startDate, endDate);
        }

        if (commingFromType == 300 || commingFromType == 400) {
            fetchBidHistory(this, startDate, endDate);
        }

        if (commingFromType == 500 || commingFromType == 600) {
            fetchDesawarHistory();
        }

        if (commingFromType == 100) {
            toolbar.setTitle(getString(2131820863));
        } else {
            toolbar.setTitle(getString(2131820583));
        }

        toolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (commingFromType == 100 || commingFromType == 200) {
                fetchWinHistory(this, startDate, endDate);
            }
            if (commingFromType == 300 || commingFromType == 400) {
                fetchBidHistory(this, startDate, endDate);
            }
            if (commingFromType == 500 || commingFromType == 600) {
                fetchDesawarHistory();
            }
        });

    }

    /**
     * Unlike the other two fetches, this one reads the token straight from the SignInToken
     * preference (null if absent) and always uses the startDate and endDate fields rather than
     * parameters.
     */
    public final void fetchDesawarHistory() {
        // Widening to 00:00:00 and 23:59:59 makes the range cover both end days in full; when
        // start and end fall on the same day, the request spans that whole day.
        String startD = requestDateFormat.format(startDate) + " 00:00:00";
        String endD = requestDateFormat.format(endDate) + " 23:59:59";

        // The spinner is switched on here, and nothing in this class switches it off.
        swipeRefreshLayout.setRefreshing(true);

        SharedPreferences prefs = SessionPrefs.getSharedPrefs(this);

        String token = prefs.getString("SignInToken", null);

        if (commingFromType == 500) {
            desawarHistoryCall = ApiClient.getService().getWinHistoryToken(token, startD, endD);
        } else if (commingFromType == 600) {
            desawarHistoryCall = ApiClient.getService().getWinHistoryTokenRange(token, startD, endD);
        }

        // The last argument tells HistoryCallback which kind this is: 2 here, 1 for win and 0 for
        // bid.
        desawarHistoryCall.enqueue(new HistoryCallback(this, this, 2));
    }

    /**
     * The parameters shadow the fields of the same names; every call in this class passes the
     * fields and this.
     */
    public final void fetchWinHistory(WonHistoryActivity activity, Date startDate, Date endDate) {
        String startD = requestDateFormat.format(startDate) + " 00:00:00";
        String endD = requestDateFormat.format(endDate) + " 23:59:59";

        swipeRefreshLayout.setRefreshing(true);

        // Callers in this class only reach this with type 100 or 200: 100 uses the plain endpoint
        // and 200 the range endpoint.
        if (commingFromType == 100) {
            winHistoryCall = ApiClient.getService().getWinHistory(SessionPrefs.getAuthToken(activity), startD, endD);
        } else if (commingFromType == 200) {
            winHistoryCall = ApiClient.getService().getWinHistoryRange(SessionPrefs.getAuthToken(activity), startD, endD);
        }

        winHistoryCall.enqueue(new HistoryCallback(this, activity, 1));
    }

    public final void fetchBidHistory(WonHistoryActivity activity, Date startDate, Date endDate) {
        String startD = requestDateFormat.format(startDate) + " 00:00:00";
        String endD = requestDateFormat.format(endDate) + " 23:59:59";

        swipeRefreshLayout.setRefreshing(true);

        if (commingFromType == 300) {
            bidHistoryCall = ApiClient.getService().getBidHistory(SessionPrefs.getAuthToken(activity), startD, endD);
        } else if (commingFromType == 400) {
            bidHistoryCall = ApiClient.getService().getBidHistoryRange(SessionPrefs.getAuthToken(activity), startD, endD);
        }

        bidHistoryCall.enqueue(new HistoryCallback(this, activity, 0));
    }

    /**
     * Opens the end-date picker seeded from toCalendar; the chosen date goes to toDateListener,
     * which is built with 0, while fromDateListener is built with 1.
     */
    public void toDate(View view) {
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Panel,
                toDateListener,
                toCalendar.get(Calendar.YEAR),
                toCalendar.get(Calendar.MONTH),
                toCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

        //disabling dates after this Date
        Date today = todayCalendar.getTime();
        long todayMillis = today.getTime();
        // Caps the picker at todayCalendar's time, so no later date can be picked.
        dialog.getDatePicker().setMaxDate(todayMillis);

        dialog.setCanceledOnTouchOutside(true);

        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setBackgroundColor(getResources().getColor(2131034792));

        dialog.show();
    }

    public final DatePickerListener toDateListener = new DatePickerListener(this,0);

    public void fromDate(View view) {
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                android.R.style.Theme_Holo_Light_Panel,
                fromDateListener,
                fromCalendar.get(Calendar.YEAR),
                fromCalendar.get(Calendar.MONTH),
                fromCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();

        //disabling dates after this Date
        Date today = todayCalendar.getTime();
        long todayMillis = today.getTime();
        dialog.getDatePicker().setMaxDate(todayMillis);

        dialog.setCanceledOnTouchOutside(true);

        DatePicker datePicker = dialog.getDatePicker();
        datePicker.setBackgroundColor(getResources().getColor(2131034792));

        dialog.show();
    }

    public final DatePickerListener fromDateListener = new DatePickerListener(this,1);

    /**
     * Click handler that re-runs the fetch for the current type over the current startDate and
     * endDate.
     */
    public void submitWinHistory(View view) {
        if (commingFromType == 100 || commingFromType == 200) {
            fetchWinHistory(this, startDate, endDate);
        }
        if (commingFromType == 300 || commingFromType == 400) {
            fetchBidHistory(this, startDate, endDate);
        }
        if (commingFromType == 500 || commingFromType == 600) {
            fetchDesawarHistory();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // On TIRAMISU and later, registration goes through ActivityReceiverHelper; older versions
        // use the plain registerReceiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerWonHistoryReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay balanced.
        unregisterReceiver(InternetStatusReceiver.receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityReceiverHelper.registerWonHistoryReceiver(this, InternetStatusReceiver.receiver, intentFilter);
        } else {
            registerReceiver(InternetStatusReceiver.receiver, intentFilter);
        }
    }

    /**
     * Assigned in onCreate and null before that.
     */
    public IntentFilter intentFilter;
}
