package action;

import illustration.Illustration;

/** Rule 34(a)(i): altering course to starboard. */
public class ActionTribord extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle34_navire_qui_vient_sur_tribord";
	}
}
