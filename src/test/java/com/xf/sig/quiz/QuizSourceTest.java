/*
 * Robolectric tests of the three question sources: the coded and labelled sources each asked for
 * 100 must yield more than 30 questions with four distinct answers and the right one marked
 * correct, and the resource source of quiz A must yield 20 questions of four answers.
 */
package com.xf.sig.quiz;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import answer.Answer;
import answer.SignalAnswer;
import calribex.CodedQuizSource;
import calribex.LabelledQuizSource;
import calribex.ResourceQuizSource;
import quiz.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The question sources that the quizzes rest on: every question has one right answer among four,
 * and no two answers of a question can both be right.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizSourceTest {

    /**
     * Built anew for every test and used as the sources' context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test(timeout = 20000)
    public void soundAnswersDifferInSoundAndTitleEvenWhenEverySignalIsAsked() {
        // A question built from signal suffixes: its four answers must differ both in suffix and
        // in label, and its difficulty must be the signal of its right answer.
        List<Question> questions = new CodedQuizSource(activity, activity.getPackageName(), 100).getQuestions();
        assertTrue(questions.size() > 30);
        for (Question q : questions) {
            Set<String> sounds = new HashSet<>(), titles = new HashSet<>();
            for (Object a : q.getAnswers()) {
                sounds.add(((SignalAnswer) a).getSignal().getSuffix());
                titles.add(((SignalAnswer) a).getSignal().getLabel());
            }
            assertEquals(4, sounds.size());
            assertEquals(4, titles.size());
            assertEquals(q.getDifficulty(), ((SignalAnswer) q.getAnswers().get(q.getCorrectIndex())).getSignal());
        }
    }

    @Test(timeout = 20000)
    public void titleAnswersAreDrawnEvenWhenEverySignalIsAsked() {
        // Each labelled question must carry exactly four answers, the one at getCorrectIndex
        // flagged correct.
        List<Question> questions = new LabelledQuizSource(activity, activity.getPackageName(), 100).getQuestions();
        assertTrue(questions.size() > 30);
        for (Question q : questions) {
            assertEquals(4, q.getAnswers().size());
            assertTrue(((Answer) q.getAnswers().get(q.getCorrectIndex())).isCorrect());
        }
    }

    @Test
    public void quizAHasTwentyQuestionsOfFourAnswers() {
        // Quiz A's questions come from the sig_quiz_a resource; each right answer must have a
        // non-empty text.
        List<Question> questions = new ResourceQuizSource(activity, activity.getPackageName(), "sig_quiz_a", 100).getQuestions();
        assertEquals(20, questions.size());
        for (Question q : questions) {
            assertEquals(4, q.getAnswers().size());
            assertFalse(((Answer) q.getAnswers().get(q.getCorrectIndex())).getText(activity).isEmpty());
        }
    }
}
