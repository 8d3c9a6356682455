package calribex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import quiz.Question;
import signal.Signal;

/**
 * Implementations here shuffle their pool before picking, so question order varies between calls.
 */
public interface QuestionSource
{
    List<Question> getQuestions();

    /**
     * Where wrong answers are drawn from: first the signals not asked in this quiz, in a new order
     * for each question, then the asked ones, so the draw ends even with few signals.
     */
    static List<Signal> wrongAnswerPool(List<Signal> signals, int questionCount, Random random) {
        List<Signal> pool = new ArrayList<>(signals.subList(questionCount, signals.size()));
        Collections.shuffle(pool, random);
        List<Signal> asked = new ArrayList<>(signals.subList(0, questionCount));
        Collections.shuffle(asked, random);
        pool.addAll(asked);
        return pool;
    }
}
