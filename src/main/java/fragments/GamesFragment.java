/*
 * Inflates the games layout and stores its header text and list view in static fields, so code
 * outside the fragment can fill them once the game list arrives. This class never assigns the
 * adapter field.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import adapters.GameListAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.jalnorix.market.R;

// Dashboard tab with the main market games; the game list reply (ResponseCallback kind 0) fills the list
public class GamesFragment extends Fragment {
    /**
     * These static fields outlive the view: after the view is destroyed, they still point at the
     * old views until the next onCreateView replaces them.
     */
    public static MaterialTextView headerText;
    public static GameListAdapter gameAdapter;
    public static RecyclerView gameRecyclerView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);
        headerText = view.findViewById(R.id.games_header_text);
        gameRecyclerView = view.findViewById(R.id.games_recycler);
        return view;
    }
}
