package action;

import illustration.Illustration;

/** Rule 34(a)(ii): altering course to port. */
public class ActionBabord extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle34_navire_qui_vient_sur_babord";
	}
}
