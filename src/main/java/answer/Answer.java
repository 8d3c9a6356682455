/*
 * Base type for a quiz answer choice: it keeps whether the choice is correct, fixed at
 * construction, and whether the user picked it, while subclasses supply the text.
 */
package answer;

import android.content.Context;

/**
 * Réponse potentielle ou une réponse utilisateur d'une question QCM.
 */
public abstract class Answer {

	protected boolean correct;
	protected boolean selected;
	
	protected Answer(boolean correct) {
		this.correct = correct;
	}
	
	public abstract String getText(Context context);

	public boolean isCorrect() {
		return correct;
	}

	public boolean isSelected() {
		return selected;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
