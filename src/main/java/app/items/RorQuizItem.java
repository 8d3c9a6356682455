/*
 * Pairs a click listener with a QuizContext under ROR_QUIZ; QuizViewHolder.bind reads the listener
 * via getIcon and the quiz via getTitleRes, using the listener only for startable quizzes.
 */
package app.items;

import android.view.View;

import quiz.QuizContext;

public class RorQuizItem extends ListItem {

    private View.OnClickListener clickListener2;

    private QuizContext quiz;

    public View.OnClickListener getIcon() {
        return clickListener2;
    }

    public QuizContext getTitleRes() {
        return quiz;
    }

    private RorQuizItem() {
        super(ItemType.ROR_QUIZ);
    }

    public RorQuizItem(View.OnClickListener clickListener, QuizContext quiz) {
        this();
        this.clickListener2 = clickListener;
        this.quiz = quiz;
    }
}
