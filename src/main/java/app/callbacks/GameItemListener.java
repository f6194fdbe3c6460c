package app.callbacks;

import android.content.Intent;

import com.jalnorix.market.activityclass.DashboardActivity;
import com.jalnorix.market.activityclass.TurnamentActivity;
import com.jalnorix.market.responseclass.DataGameList;

// A click on a main-market game row: an open game leads to its game-type menu.
public final class GameItemListener {
    public final DashboardActivity activity;

    public GameItemListener(DashboardActivity activity) {
        this.activity = activity;
    }

    public void onGameClick(DataGameList.Data game) {
        if (game.isPlay()) {
            Intent intent = new Intent(activity, TurnamentActivity.class);
            intent.putExtra(activity.getString(2131820673), game.getId());
            activity.startActivity(intent);
        }
    }
}
