package app.callbacks;

import com.jalnorix.market.activityclass.DisawarActivity;

import api.ApiClient;
import prefs.SessionPrefs;
import refresh.RefreshListener;

public final class DisawarRefreshListener implements RefreshListener {
    public final DisawarActivity activity;
    public final DisawarActivity otherActivity;

    public DisawarRefreshListener(DisawarActivity model, DisawarActivity controller) {
        this.activity = model;
        this.otherActivity = controller;
    }

    @Override
    public final void onRefresh() {
        activity.swipeRefresh.setRefreshing(true);
        ApiClient.getService().getDesawarList(SessionPrefs.getToken(otherActivity), "").enqueue(new DisawarListCallback(activity,otherActivity));
    }

}
