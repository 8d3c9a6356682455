package action;

import illustration.Illustration;

/** Rule 37, Annex IV 1(a): a gun fired at intervals of about a minute. */
public class ActionCoupsDeCanon extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle37a";
	}
}
