package app.ui;

import androidx.recyclerview.widget.RecyclerView;

// type of HomeFragment.adapter, which the code never assigns
public abstract class GenericAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
