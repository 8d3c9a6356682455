package action;

import illustration.Illustration;

/** Rule 37, Annex IV 1(f): the NC code flags. */
public class ActionCisNc extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle37f";
	}
}
