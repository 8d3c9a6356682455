/*
 * Binds one quiz row. update sets the item's click listener, shows either an access-level icon or
 * a circular progress bar, and fills the title and description from resources derived from the
 * quiz. It then adds the best-score label and a history line chart. A null result from Quiz.find
 * selects the icon; any other result selects the progress bar. The best percent is read from
 * AppSettings in update and again in setBestScore.
 */
package com.xf.sig.adapter.viewholder;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.shared.core.AppSettings;
import lib.shared.core.quiz.Quiz;

import com.xf.sea.util.CircularProgressBar;
import com.xf.sea.util.ActivityUtils;
import com.xf.sea.util.score.AccessLevel;
import com.xf.sig.R;
import com.xf.sig.adapter.QuizAdapter;
import com.xf.sig.adapter.item.QuizItem;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class QuizViewHolder extends QuizAdapter.ViewHolder {

    private View view;

    public QuizViewHolder(View view) {
        super(view);

        this.view = view;

    }

    /**
     * Writes the label, a space and the percent, so a best score of 75 shows as the label followed
     * by 75%; a score of 0 hides the view with GONE so it takes no space.
     */
    private void setBestScore(Activity activity, QuizItem quizItem) {
        // best score
        int bestScore = AppSettings.getBestScorePercent(quizItem.getQuiz());
        TextView bestTextView = (TextView) this.view.findViewById(R.id.bestTextView);
        bestTextView.setText(activity.getString(R.string.sea_bestScore) + " " + bestScore + "%");
        bestTextView.setVisibility(bestScore != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a non-interactive single-line chart from the stored history points of this quiz,
     * coloured with R.color.sig, and pins the viewport to fixed bounds instead of fitting the
     * data.
     */
    private void setChartHistory(Activity activity, QuizItem quizItem) {
        // chart
        LineChartView chartView = (LineChartView) this.view.findViewById(R.id.chartView);
        chartView.setInteractive(false);

        List<PointValue> pointValues = AppSettings.getHistory(quizItem.getQuiz()).getPoints();

        Line line = new Line(pointValues);
        line.a(activity.getResources().getColor(R.color.sig));
        line.b(1);
        line.a(false);

        List<PointValue> pointValues2 = new ArrayList<>();
        pointValues2.add(new PointValue(0, 50));
        pointValues2.add(new PointValue(16, 50));

        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData();
        data.setLines(lines);

        chartView.setLineChartData(data);
        // Automatic viewport calculation is turned off before the bounds are set; otherwise the
        // chart would recompute them from the data and replace the fixed range.
        chartView.setViewportCalculationEnabled(false);

        // The values -50, 150, 0 and 20 are written into a copy of the maximum viewport. Applying
        // that one copy as both the maximum and the current viewport shows the whole fixed range.
        int min = -50;
        int max = 150;
        Viewport v = new Viewport(chartView.getMaximumViewport());
        v.f = min;
        v.d = max;
        v.c = 0;
        v.e = 20f;
        chartView.setMaximumViewport(v);
        chartView.setCurrentViewport(v);
    }

    public void update(Activity activity, QuizItem quizItem) {

        // The listener comes from the item, so each rebind replaces the one left on a recycled
        // view by its previous item.
        this.view.setOnClickListener(quizItem.getClickListener());

        int percent = AppSettings.getBestScorePercent(quizItem.getQuiz());
        Quiz quiz = Quiz.find(quizItem.getQuiz());

        // image or progress bar
        ImageView anImageView = (ImageView) this.view.findViewById(R.id.anImageView);
        CircularProgressBar circularProgressBar = (CircularProgressBar) this.view.findViewById(R.id.circularProgressBar);
        // Exactly one of the two indicators is visible; in this branch AccessLevel picks the icon
        // from the quiz type and the best percent.
        if (quiz == null) {
            anImageView.setVisibility(View.VISIBLE);
            circularProgressBar.setVisibility(View.GONE);
            anImageView.setImageResource(AccessLevel.getIconRes(quizItem.getQuiz().getType(), percent));
        } else {
            anImageView.setVisibility(View.GONE);
            circularProgressBar.setVisibility(View.VISIBLE);
            circularProgressBar.setProgress(quiz.getProgress());
            circularProgressBar.setProgressColor(activity.getResources().getColor(R.color.sig));
            circularProgressBar.setTextColor(activity.getResources().getColor(R.color.sig));
            circularProgressBar.setTextEnabled(false);
            circularProgressBar.setProgressWidth(12);
        }

        // A result of -1 from getResourceId means there is no string for the sig prefix, and then
        // the title and description views keep their previous text.
        if (quizItem.getQuiz().getResourceId(activity, "sig") != -1) {
            // title
            ((TextView) this.view.findViewById(R.id.titleTextView)).setText(Html.fromHtml(activity.getString(quizItem.getQuiz().getResourceId(activity, "sig"))));
            // description
            String descriptionResourceName = activity.getResources().getResourceEntryName(quizItem.getQuiz().getResourceId(activity, "sig")) + "_desc";
            // The description is looked up by name in this app's package: the title's entry name
            // plus _desc, so an entry named quiz_one leads to quiz_one_desc.
            int descriptionResId = ActivityUtils.getIdentifier(activity, descriptionResourceName, activity.getPackageName());
            ActivityUtils.setText((TextView) this.view.findViewById(R.id.descTextView), activity.getString(descriptionResId));
        }

        // The best score and the chart are filled on every bind, whichever branch the title check
        // took.
        this.setBestScore(activity, quizItem);

        this.setChartHistory(activity, quizItem);

    }

}
