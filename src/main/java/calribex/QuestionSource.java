package calribex;

import java.util.List;

import quiz.Question;

/**
 * Implementations here shuffle their pool before picking, so question order varies between calls.
 */
public interface QuestionSource
{
    List<Question> getQuestions();

}
