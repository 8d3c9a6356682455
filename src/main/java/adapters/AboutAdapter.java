/*
 * Shows AboutItem entries in a RecyclerView. Each row is inflated from the item_about layout
 * through data binding and wrapped in an AboutViewHolder. Binding a row casts the entry at that
 * position to AboutItem and hands it, with the activity, to the holder. The list given to the
 * constructor becomes the adapter's own backing store, so updateAbouts replaces its contents in
 * place and the caller sees the same changes.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xf.sig.R;

import app.ui.binding.CardBaseBinding;
import app.ui.adapter.AboutViewHolder;
import app.items.AboutItem;

import java.util.ArrayList;
import java.util.List;

public final class AboutAdapter extends RecyclerView.Adapter {

	private FragmentActivity activity;

	private final ArrayList dataSet;

	public AboutAdapter( FragmentActivity activity, ArrayList dataSet ) {
		super();
		this.activity = activity;
		this.dataSet = dataSet;

		updateAbouts( dataSet );
	}

	@Override
	public AboutViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
		LayoutInflater inflater = activity.getLayoutInflater();

		// Inflated with no parent and without attaching, because RecyclerView adds the row view
		// itself.
		CardBaseBinding binding = DataBindingUtil.inflate( inflater, R.layout.item_about, null, false );

		return new AboutViewHolder( binding );
	}

	public final void updateAbouts( List abouts ) {
		// Copy first, as the given list may be the data set itself
		List items = new ArrayList( abouts );
		dataSet.clear();
		dataSet.addAll( items );
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position ) {
		bindAbout( (AboutViewHolder) viewHolder, position );
	}

	public void bindAbout( AboutViewHolder viewHolder, int position ) {
		viewHolder.bind( activity, (AboutItem)dataSet.get( position ) );
	}
}
