package quiz;

import answer.Answer;
import answer.ResourceAnswer;
import answer.SignalAnswer;
import signal.Signal;
import signal.SignalUtils;

import android.util.Base64;
import android.util.Log;

import com.xf.sig.SigApplication;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import weather.SceneSettings;

public class Question {

	private static final String TAG = "b";

	private List answers;
	private Answer correctAnswer;
	private int correctIndex;
	private int sequence;
	private String title;
	private String explanation;
	private SceneSettings feedback;
	private Signal difficulty;

	/**
	 * 
	 * @param sequence
	 */
	public Question(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * 
	 * Retient la réponse correcte et son index
	 */
	public void getScore() {

		// If several answers are correct, the last one wins. If none is, correctAnswer and
		// correctIndex keep their previous values.
		int selectedIndex = 0;
		for (Iterator iterator = answers.iterator(); iterator.hasNext();) {
			Answer answer = (Answer) iterator.next();
			if (answer.isCorrect()) {
				this.correctAnswer = answer;
				this.correctIndex = selectedIndex;
			}
			selectedIndex++;
		}

	}

	/**
	 * Sérialisation d'une question
	 * 
	 * @return byte64 encode de la q
	 */
	public String isConsumed() {
		// Produces "sequence&title&answer...&explanation&difficulty" in Base64, for example
		// "3&T&SignalAnswer§NAME§1§0&&null". Title and explanation must not contain "&", since
		// decode splits on it.
		StringBuilder b = new StringBuilder();

		// Serialiser les anwsers
		b.append(sequence).append("&").append(title);
		for (Answer answer : (List<Answer>) answers) {
			b.append("&");
			if (answer instanceof SignalAnswer) {
				b.append(((SignalAnswer) answer).encode());
			} else
				if (answer instanceof ResourceAnswer) {
					b.append(((ResourceAnswer) answer).encode());
				}
		}

		// A null explanation is written as an empty field and decodes back as "" rather than null.
		b.append("&").append(explanation == null ? "" : explanation);
		// The literal "null" marks a missing difficulty; decode checks for exactly this text.
		b.append("&").append(difficulty != null ? difficulty.name() : "null");
		byte[] encoded = new byte[0];
		try {
			encoded = b.toString().getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			if (SigApplication.DEBUG)
				Log.e(TAG, "Failed to encode question.", e);
		}
		// Base64.DEFAULT wraps lines with newlines; decode uses the same flag, so both sides
		// agree.
		return Base64.encodeToString(encoded, Base64.DEFAULT);
	}

	/**
	 * Décode une question sérialisée en format base64
	 * @param encoded
	 * @return instance rétablie de la question ou null en cas d'erreur
	 */
	public static Question decode(String encoded) {
		byte[] data = Base64.decode(encoded, Base64.DEFAULT);
		try {
			String text = new String(data, "UTF-8");

			// Décodage des réponses
			List answers = new ArrayList();
			// Fields 0 and 1 are sequence and title, and the last two are explanation and
			// difficulty. The loop also scans those last two, but skips them unless they start
			// with an answer class name.
			String[] lines = text.split("&");
			// A non-numeric sequence returns null through the catch below. Fewer than two fields
			// throws ArrayIndexOutOfBoundsException, which is not caught here.
			int seq = Integer.parseInt(lines[0]);
			String title = lines[1];
			Answer answer = null;
			for (int i = 2; i < lines.length; i++) {
				String line = lines[i];
				// La ligne contient la réponse
				if (line.startsWith(SignalAnswer.class.getSimpleName())) {
					answer = SignalAnswer.decode(line);
				} else if (line.startsWith(ResourceAnswer.class.getSimpleName())) {
					answer = ResourceAnswer.decode(line);
				} else {
					answer = null;
				}
				if (answer != null)
					answers.add(answer);
			}

			// Décodage de l'explication
			String explanation = lines[lines.length - 2];
		
			// Décode le signal correspondant à la difficulté, et null si non spécifié
			String difficultyName = lines[lines.length - 1];
			Signal difficulty = null;
			if ( ! "null".equals(difficultyName) ) {
				difficulty = SignalUtils.parseSignal(difficultyName);
			}

			// Construction
			Question q = null;
			// A question with no decodable answers yields null.
			if (answers.size() > 0) {
				if (SigApplication.DEBUG)
					Log.i(TAG, "Question has " + answers.size() + " answer(s).");
				// This constructor runs getScore, so correctIndex is set before the other fields.
				q = new Question(answers);
				q.setExplanation(explanation);
				q.setSequence(seq);
				q.setDifficulty(difficulty);
				q.setTitle(title);
			} else {
				if (SigApplication.DEBUG)
					Log.w(TAG, "Failed to decode question.");
			}
			return q;
		} catch (UnsupportedEncodingException e) {
			if (SigApplication.DEBUG)
				Log.e(TAG, "Failed to decode question.", e);
		} catch (NumberFormatException e) {
			if (SigApplication.DEBUG)
				Log.e(TAG, "Failed to decode question.", e);
		}
		return null;
	}

	/**
	 * @return answers
	 */
	public List getAnswers() {
		return answers;
	}

	/**
	 * 
	 * @return index de la réponse correcte
	 */

	public int getCorrectIndex() {
		return correctIndex;
	}

	/**
	 * @return sequence
	 */
	public int getSequence() {
		return sequence;
	}

	/**
	 * @return difficulty
	 */
	public Signal getDifficulty() {
		return difficulty;
	}

	/**
	 * @return explanation
	 */
	public String getExplanation() {
		return explanation;
	}

	/**
	 * @return index de la réponse sélectionnée, -1 si aucune
	 */
	public int getSelectedIndex() {

		// Returns the first selected answer; at most one is selected after selectAnswer.
		for (int i = 0; i < answers.size(); i++) {
			Answer a = (Answer) answers.get(i);
			if (a.isSelected()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * La réponse à la question est-elle correcte ? Dans le cas d'une question
	 * de texte libre (la réponse de l'utilisateur est stockée dans
	 * explanation), elle vérifie qu'elle corresponds à la réponse saisie comme
	 * correcte.
	 * 
	 * @return true si la matched réponse est correcte.
	 */
	public boolean isAnsweredCorrectly() {

		boolean answeredCorrectly = false;
		// Vérifier si la question autorise une réponse utilisateur
		if (explanation != null && !explanation.trim().isEmpty()) {
			SignalAnswer correctAnswer = (SignalAnswer) answers.get(0);
			answeredCorrectly = explanation.equals(correctAnswer.getSignal().getSuffix());
		}
		// Checher si l'answer sélectionné est correct
		else {
			for (Iterator iterator = answers.iterator(); iterator.hasNext();) {
				Answer answer = (Answer) iterator.next();
				if (answer.isCorrect() && answer.isSelected()) {
					answeredCorrectly = true;
					break;
				}
			}
		}
		return answeredCorrectly;
	}

	/**
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Ajoute la réponse à la collection d'answers
	 */
	public void addAnswer(Answer answer) {
		// Needed because Question(int) leaves answers null.
		if (answers == null) {
			answers = new ArrayList();
		}
		answers.add(answer);
	}

	/**
	 * Constructeur
	 * @param answers
	 */
	public Question(List answers) {
		this.answers = answers;
		getScore();
	}

	/**
	 * 
	 * @param sequence
	 * @param answers
	 */
	public Question(int sequence, List answers) {
		this(answers);
		this.sequence = sequence;
	}

	/**
	 * 
	 * @param sequence
	 */
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/**
	 * @param feedback
	 */
	public void setFeedback(SceneSettings feedback) {
		this.feedback = feedback;
	}

	/**
	 * 
	 * @param difficulty
	 */
	public void setDifficulty(Signal difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * Configuration de l'explication.
	 * 
	 * @param explanation
	 */
	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	/**
	 * Sélectionne la réponse à l'index donné et désélectionne les autres.
	 * 
	 * @param index
	 */
	public void selectAnswer(int index) {
		// An index out of range deselects every answer.
		for (int j = 0; j < answers.size(); j++) {
			Answer a = ((Answer) answers.get(j));
			a.setSelected(j == index);
		}
	}
}
