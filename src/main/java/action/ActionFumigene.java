package action;

import illustration.Illustration;

/** Rule 37, Annex IV 1(j): orange smoke. */
public class ActionFumigene extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle37j";
	}
}
