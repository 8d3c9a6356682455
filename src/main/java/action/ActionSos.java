package action;

import illustration.Illustration;

/** Rule 37, Annex IV 1(d): SOS. */
public class ActionSos extends Illustration
{
	@Override
	public String getName()
	{
		return "Regle37d";
	}
}
