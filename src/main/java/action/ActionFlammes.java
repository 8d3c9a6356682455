package action;

import illustration.Illustration;

/** Rule 37, Annex IV 1(h): flames on the vessel. */
public class ActionFlammes extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle37h";
	}
}
