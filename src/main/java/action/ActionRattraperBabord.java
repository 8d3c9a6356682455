package action;

import illustration.Illustration;

/** Rule 34(c)(i): intending to overtake on the port side. */
public class ActionRattraperBabord extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle34_navire_qui_compte_rattraper_sur_babord";
	}
}
