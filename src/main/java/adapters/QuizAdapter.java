/*
 * Shows quiz rows in a RecyclerView: setItems copies the given items into the adapter's own list
 * and refreshes it, each row is inflated from the item_quiz data-binding layout, and each row is
 * bound to its RorQuizItem.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.items.RorQuizItem;
import app.ui.binding.ListItemBaseBinding;
import app.viewholders.QuizViewHolder;
import com.xf.sig.R;
import com.xf.sig.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the quiz list, one item_quiz row a quiz.
 */
public final class QuizAdapter extends RecyclerView.Adapter {

	private final BaseActivity activity;

	private final List dataSet = new ArrayList();

	public QuizAdapter( BaseActivity activity ) {
		this.activity = activity;
	}

	/**
	 * Copies the elements, so later changes to the caller's list are not seen until the next call;
	 * each element must be a RorQuizItem or binding throws ClassCastException.
	 */
	public final void setItems( List items ) {
		dataSet.clear();
		dataSet.addAll( items );
		notifyDataSetChanged();
	}

	@Override
	public QuizViewHolder onCreateViewHolder( ViewGroup viewGroup, int viewType ) {
		ListItemBaseBinding binding = DataBindingUtil.inflate( activity.getLayoutInflater(), R.layout.item_quiz, viewGroup, false );
		return new QuizViewHolder( binding );
	}

	@Override
	public int getItemCount() {
		return dataSet.size();
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int position ) {
		( (QuizViewHolder) viewHolder ).bind( (RorQuizItem) dataSet.get( position ), activity );
	}

	/**
	 * Holder of one quiz row.
	 */
	public static class QuizItemHolder extends RecyclerView.ViewHolder {
		public QuizItemHolder( View itemView ) {
			super( itemView );
		}
	}
}
