/*
 * Binds one RorQuizItem into a list row through its view binding. bind reloads the state of the
 * item's quiz and asks ActivityListOtherQuiz whether it can start. That answer routes the row
 * click either to the item's listener or to the purchase dialog, and picks one of two tint colours
 * for the icon. Question count, progress, rule texts and best score then all come from the
 * reloaded state.
 */
package app.viewholders;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import adapters.QuizAdapter;
import app.data.QuizPrefs;
import app.ui.binding.ListItemBaseBinding;
import app.items.RorQuizItem;
import app.ui.AppUtils;
import com.xf.sig.activity.BaseActivity;
import com.xf.sig.activity.quiz.ActivityListOtherQuiz;
import quiz.QuizContext;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class QuizViewHolder extends QuizAdapter.QuizItemHolder {
    private final ListItemBaseBinding binding;

    public QuizViewHolder(ListItemBaseBinding listItemBaseBinding) {
        super(listItemBaseBinding.getRoot());
        Intrinsics.checkNotNullParameter(listItemBaseBinding, "binding");
        this.binding = listItemBaseBinding;
    }

    /**
     * Handler for rows whose quiz cannot be started; the clicked view is ignored and the activity
     * shows its purchase dialog.
     */
    private static final void onLockedQuizClick(BaseActivity baseActivity, View view) {
        Intrinsics.checkNotNullParameter(baseActivity, "$activity");
        baseActivity.showPurchaseDialog();
    }

    public final void bind(RorQuizItem rorQuizItem, BaseActivity baseActivity) {
        Intrinsics.checkNotNullParameter(rorQuizItem, "dataObject");
        Intrinsics.checkNotNullParameter(baseActivity, "activity");
        this.binding.getRoot().setOnClickListener(rorQuizItem.getIcon());
        // Each bind rebuilds the state through QuizContext.loadSaved instead of using the item's
        // QuizContext, so the row reflects what that call returns now.
        QuizContext quizContextLoadSaved = QuizContext.loadSaved(rorQuizItem.getTitleRes().getQuiz());
        boolean zCanStartQuiz = ActivityListOtherQuiz.UTILS.canStartQuiz(baseActivity, quizContextLoadSaved);
        if (zCanStartQuiz) {
            this.binding.getRoot().setOnClickListener(rorQuizItem.getIcon());
        } else {
            // Quizzes that cannot be started hand the click to the activity
            this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    QuizViewHolder.onLockedQuizClick(baseActivity, view);
                }
            });
        }
        Intrinsics.checkNotNullExpressionValue(quizContextLoadSaved, "quiz");
        // The icon resource depends on the loaded state through the quiz's icon set; a null
        // drawable fails the check below with an exception before tinting.
        Drawable drawableD = androidx.core.content.ContextCompat.getDrawable(baseActivity, quizContextLoadSaved.getQuiz().getIconSet().getIconRes(quizContextLoadSaved));
        Intrinsics.checkNotNull(drawableD);
        // Startable quizzes get the first colour resource, locked ones the second.
        int tintColor = androidx.core.content.ContextCompat.getColor(baseActivity, zCanStartQuiz ? 2131034150 : 2131034147);
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawableD, tintColor);
        this.binding.iconImage.setImageDrawable(drawableD);
        TextView textView = this.binding.labelText;
        String string = baseActivity.getString(2131886317);
        Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.questions)");
        // The question count is passed as a string into the format, e.g. 20 questions put "20" in
        // place of its placeholder.
        String str = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(quizContextLoadSaved.getQuestionCount())}, 1));
        Intrinsics.checkNotNullExpressionValue(str, "format(...)");
        textView.setText(str);
        // valueText is shown (0, VISIBLE) only while the quiz is in progress and hidden (8, GONE)
        // otherwise, so a recycled row never keeps an old index.
        if (quizContextLoadSaved.isInProgress()) {
            this.binding.valueText.setVisibility(0);
            this.binding.valueText.setText(quizContextLoadSaved.getCurrentIndex() + "/");
        } else {
            this.binding.valueText.setVisibility(8);
        }
        // 0 means no "sig" string exists for this quiz; then detail and title text are not set.
        if (quizContextLoadSaved.getQuiz().getStringRes(baseActivity, "sig") != 0) {
            this.binding.detailText.setText(Html.fromHtml(baseActivity.getString(quizContextLoadSaved.getQuiz().getStringRes(baseActivity, "sig"))));
            String resourceEntryName = baseActivity.getResources().getResourceEntryName(quizContextLoadSaved.getQuiz().getStringRes(baseActivity, "sig"));
            // The title string is found by appending "_desc" to the entry name of the "sig"
            // string, e.g. entry quiz_a leads to quiz_a_desc.
            String str2 = resourceEntryName + "_desc";
            TextView textView2 = this.binding.titleText;
            String str3 = baseActivity.getString(AppUtils.getStringResourceId(baseActivity, str2, baseActivity.getPackageName()));
            AppUtils.setHtmlText(textView2, str3);
        }
        // subtitleText is hidden on every bind.
        this.binding.subtitleText.setVisibility(8);
        int quizScore = QuizPrefs.getQuizScore(quizContextLoadSaved.getQuiz());
        if (quizScore > 0) {
            this.binding.hintText.setVisibility(0);
            TextView textView3 = this.binding.hintText;
            String string2 = baseActivity.getString(2131886330);
            Intrinsics.checkNotNullExpressionValue(string2, "activity.getString(R.string.sea_bestScore)");
            String str4 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(quizScore)}, 1));
            Intrinsics.checkNotNullExpressionValue(str4, "format(...)");
            textView3.setText(str4);
            // Score bands pick the hint colour: 90 and above get the first, 70 to 89 the second,
            // and 1 to 69 the third; e.g. 85 gets the second, and a score of 0 or below hides the
            // hint.
            if (quizScore >= 90) {
                this.binding.hintText.setTextColor(androidx.core.content.ContextCompat.getColor(baseActivity, 2131034228));
            } else if (quizScore >= 70) {
                this.binding.hintText.setTextColor(androidx.core.content.ContextCompat.getColor(baseActivity, 2131034873));
            } else {
                this.binding.hintText.setTextColor(androidx.core.content.ContextCompat.getColor(baseActivity, 2131034888));
            }
        } else {
            this.binding.hintText.setVisibility(8);
        }
    }
}
