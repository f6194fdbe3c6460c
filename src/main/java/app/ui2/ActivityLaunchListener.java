/*
 * Click handler that opens one of three activities from HomeFragment, picking the target from an
 * index fixed at construction. The intent uses the fragment's host activity as its context and is
 * started through the fragment itself.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnorix.market.activityclass.AddCoinActivity;
import com.jalnorix.market.activityclass.DisawarActivity;
import com.jalnorix.market.activityclass.TakeOutActivity;

// Launches one of the activities below, chosen by an integer index

public final class ActivityLaunchListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int index; // 0=AddCoin, 1=TakeOut, anything else=Disawar

    public ActivityLaunchListener(HomeFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        Fragment frag = this.fragment;
        // The host activity is read at click time, so a fragment that is no longer attached gives
        // a null context here.
        FragmentActivity context = frag.getActivity();
        Intent intent;

        switch (index) {
            case 0:
                intent = new Intent(context, AddCoinActivity.class);
                frag.startActivity(intent);
                break;
            case 1:
                intent = new Intent(context, TakeOutActivity.class);
                frag.startActivity(intent);
                break;
            // HomeFragment wires disawarButton with index 2, which reaches this branch.
            default:
                intent = new Intent(context, DisawarActivity.class);
                frag.startActivity(intent);
                break;
        }
    }
}
