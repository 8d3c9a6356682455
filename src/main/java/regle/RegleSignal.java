package regle;

import android.content.Context;

import com.xf.ripam.moteur.source.SourceEnum;
import com.xf.sig.R;

import java.util.HashMap;
import java.util.Map;

import rule.text.RuleTextProvider;

/**
 * A reference to a paragraph of the rules: chapter, part, section, rule, alinea (letter), sub
 * (roman) and sub2 (the indented dashes) ids of the source XML. Rules 1 to 41 lie in chapter
 * "rules", parts A to F (part B has sections I to III); Annex IV lies in chapter "annexes", part
 * "IV", its numbered paragraphs as rules.
 */
public class RegleSignal
{
	/** Rule texts read so far, per reference; cleared when the source documents are. */
	private static final Map<RegleSignal, String> texts = new HashMap<>();

	private final String chapterId, partId, sectionId, ruleId, alineaId, subId, sub2Id;
	private final String[] subAlineaIds;
	private boolean alineaOnly;

	private RegleSignal(boolean annex, String ruleId, String alineaId, String subId, String sub2Id)
	{
		int n = annex ? 0 : Integer.parseInt(ruleId);
		this.chapterId = annex ? "annexes" : "rules";
		this.partId = annex ? "IV" : n <= 3 ? "A" : n <= 19 ? "B" : n <= 31 ? "C" : n <= 37 ? "D" : n == 38 ? "E" : "F";
		this.sectionId = annex || n < 4 || n > 19 ? null : n <= 10 ? "I" : n <= 18 ? "II" : "III";
		this.ruleId = ruleId;
		// Several letters ("ab") name several alineas, each shown after the rule text.
		boolean several = alineaId != null && alineaId.length() > 1;
		this.alineaId = several ? null : alineaId;
		this.subAlineaIds = several ? alineaId.split("(?!^)") : null;
		this.subId = subId;
		this.sub2Id = sub2Id;
	}

	public static RegleSignal of(String numero)
	{
		return new RegleSignal(false, numero, null, null, null);
	}

	public static RegleSignal of(String numero, String lettre)
	{
		return new RegleSignal(false, numero, lettre, null, null);
	}

	public static RegleSignal ofNumero(String numero)
	{
		return of(numero);
	}

	public static RegleSignal rule(String numero, String lettre)
	{
		return of(numero, lettre);
	}

	public static RegleSignal ofLettre(String numero, String lettre)
	{
		return of(numero, lettre);
	}

	public static RegleSignal ofLettreRomain(String numero, String lettre, String romain)
	{
		return new RegleSignal(false, numero, lettre, romain, null);
	}

	public static RegleSignal ofLettreDeuxRomains(String numero, String lettre, String romain, String romain2)
	{
		return new RegleSignal(false, numero, lettre, romain, romain2);
	}

	/** A paragraph of Annex IV (distress signals). */
	public static RegleSignal ofCode(String paragraphe)
	{
		return new RegleSignal(true, paragraphe, null, null, null);
	}

	public static RegleSignal ofNumeroLettre(String paragraphe, String lettre)
	{
		return new RegleSignal(true, paragraphe, lettre, null, null);
	}

	public static RegleSignal distressRule(String paragraphe, String lettres)
	{
		return ofNumeroLettre(paragraphe, lettres);
	}

	/** The text then starts with the words of the enclosing alinea. */
	public RegleSignal alternative()
	{
		alineaOnly = true;
		return this;
	}

	public static void clearCache()
	{
		synchronized (texts) {
			texts.clear();
		}
	}

	/** The text of the referenced paragraph, read once from the source. */
	public String getTitle(Context context)
	{
		synchronized (texts) {
			if (!texts.containsKey(this))
				texts.put(this, RuleTextProvider.getInstance().getText(context, this));
			return texts.get(this);
		}
	}

	/** For example "Rule 35(c)", also the id of the rule's element in the illustrated page. */
	public String buildRuleId(Context context)
	{
		return context.getString(isAnnex() ? R.string.regle_annex : R.string.regle_rule, ruleId)
				+ (alineaId == null ? "" : "(" + alineaId + ")") + (subId == null ? "" : "(" + subId + ")");
	}

	public String getLabel(Context context)
	{
		return buildRuleId(context);
	}

	/** The title of the rule in the source. */
	public String getDescription(Context context)
	{
		return RuleTextProvider.getInstance().getTitle(context, this);
	}

	private boolean isAnnex()
	{
		return "annexes".equals(chapterId);
	}

	public SourceEnum getSource()
	{
		return SourceEnum.COLREGS;
	}

	public String getChapterId()
	{
		return chapterId;
	}

	public String getPartId()
	{
		return partId;
	}

	public String getSectionId()
	{
		return sectionId;
	}

	public String getRuleId()
	{
		return ruleId;
	}

	public String getAlineaId()
	{
		return alineaId;
	}

	public String getSubId()
	{
		return subId;
	}

	public String getSub2Id()
	{
		return sub2Id;
	}

	/** No reference goes deeper than sub2. */
	public String getSub3Id()
	{
		return null;
	}

	public boolean isAlineaOnly()
	{
		return alineaOnly;
	}

	public String[] getSubAlineaIds()
	{
		return subAlineaIds;
	}

	@Override
	public String toString()
	{
		return chapterId + "/" + partId + "/" + sectionId + "/" + ruleId + "/" + alineaId + "/" + subId + "/" + sub2Id;
	}
}
