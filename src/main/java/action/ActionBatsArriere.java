package action;

import illustration.Illustration;

/** Rule 34(a)(iii): operating astern propulsion. */
public class ActionBatsArriere extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle34_navire_qui_bats_en_arriere";
	}
}
